/*
 * Empty class with no fields or methods.
 */
package com.king.common.net.interior;

public class BaseData {

}
