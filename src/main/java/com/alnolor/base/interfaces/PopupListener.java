/*
 * Single-method callback for code that reacts when a popup closes.
 */
package com.alnolor.base.interfaces;

public interface PopupListener {
    void onClose(Object data);
}
