// Stand-in for the Skynet SDK's marker of plugin classes whose methods it calls by name.
package com.s1.lib.internal;

public interface ProguardMethod {
}
