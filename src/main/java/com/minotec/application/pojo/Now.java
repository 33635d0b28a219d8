/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.minotec.application.pojo;

public class Now {
}
