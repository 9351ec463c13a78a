/*
 * Callback that receives an item value together with its integer position.
 */
package com.ixlevio.ui.widget;

public interface ItemOnClickListener<E> {
    void call(E p,int position);
}
