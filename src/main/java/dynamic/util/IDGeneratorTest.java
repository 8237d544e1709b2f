package dynamic.util;

import org.junit.Test;

public class IDGeneratorTest {

	public IDGeneratorTest() {
        
	}

    /**
     * <pre>
     * 메소드 명  : generateID
     * 설      명  : Junit Test method
     * @throws Exception
     * @return void
     * </pre>
     */
    @Test
    public void generateID() throws Exception
    {
        // Only prints IDs. It asserts nothing, so it fails only if generateID throws.
        for(int i=0; i<100; i++)
        {
            System.out.println(IDGenerator.generateID());
        }
    }

}
