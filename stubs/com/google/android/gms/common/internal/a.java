// Stands in for Play services' base client (obfuscated name kept): o is the failed-connection
// listener holder or null, w the scopes asked for, and l(accessor, scopes) fetches the remote
// service once connected, which each client does in its own way.
package com.google.android.gms.common.internal;

import java.util.Set;

import unnamed.FailedListenerAdapter;

public abstract class a {
    public FailedListenerAdapter o;
    public Set w;

    public abstract void l(Object accessor, Set scopes);
}
