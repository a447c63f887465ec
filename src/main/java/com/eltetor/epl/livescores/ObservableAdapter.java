/*
 * Interface with a single no-argument method, removeObserver.
 */
package com.eltetor.epl.livescores;

public  interface  ObservableAdapter{
    public void removeObserver();
}
