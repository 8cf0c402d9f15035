/*
 * Declares an empty interface with no methods to implement.
 */
package com.zenvira.util2;

public interface Callback {
}
