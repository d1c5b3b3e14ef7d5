/*
 * Parameter annotation kept at runtime, so reflection can read the required string value attached
 * to a method parameter.
 */
package com.ixtania.sdk.useragreement.entity.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数
 */
@Target(ElementType.PARAMETER)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Query {
    String value();
}
