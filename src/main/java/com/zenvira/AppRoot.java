/*
 * Empty final class whose only member is a public no-argument constructor.
 */
package com.zenvira;

public final class AppRoot {

    public AppRoot() {
    }


}
