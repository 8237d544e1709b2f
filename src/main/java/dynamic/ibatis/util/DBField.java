/*
 * Runtime marker; MybatisSqlMapGenerator maps only fields carrying it.
 */
package dynamic.ibatis.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DBField {

}
