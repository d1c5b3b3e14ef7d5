/*
 * Method annotation kept at runtime, so reflection can read its required string value marking a
 * GET request.
 */
package com.ixtania.sdk.useragreement.entity.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 网络请求方式
 */
@Target(ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface GET {
    String value();
}
