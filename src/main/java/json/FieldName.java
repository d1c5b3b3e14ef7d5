/*
 * Field annotation kept at runtime that names the JSON key ResponseCallback reads into that field.
 * Fields without it stay unset.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：实体字段对应的 JSON 键，ResponseCallback 运行时读取
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String name();
}
