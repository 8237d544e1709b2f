package dynamic.sjax;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * sjax를 통한 호출이 가능하도록 하기 위해서는
 * 해당 메소드에 @SjaxCallable를 붙여야 한다.
 *
 *
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface SjaxCallable {
	
}
