package dynamic.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class IOUtil {

    public IOUtil() {
        
    }

    /**
     * <pre>
     * 메소드 명  : readInputStream
     * 설      명  : InputStream에서 읽어들인 길이만큼 String으로 리턴한다. exitWord가 읽히면 읽기를 멈춘다.
     * @param is
     * @param bufSize
     * @param exitWord
     * @return
     * @throws IOException
     * @return String
     * </pre>
     */
    public static String readInputStream(InputStream is, int bufSize, String exitWord) throws IOException
    {
        // Reads until end of stream or until the text read so far contains exitWord. Text after
        // exitWord in the same chunk is kept. The default charset is used, and the stream is not
        // closed.
        int cnt = -1;
        // 한 Reader로 문자를 읽어서 두 번의 read에 걸친 문자도 깨지지 않게 한다.
        Reader reader = new InputStreamReader(is);
        char buf[] = new char[bufSize];
        StringBuilder read = new StringBuilder();
        
        while((cnt = reader.read(buf)) > 0)
        {
            read.append(buf, 0, cnt);
            
            // The whole accumulated text is searched, so an exitWord split across two reads is
            // still found.
            if(exitWord != null && read.indexOf(exitWord) > -1) {
                break;
            }
            
        }
        return read.toString();
    }
}
