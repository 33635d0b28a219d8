/*
 * Stand-in for LitePal's LitePalSupport (see org.litepal.LitePal): a model that saves itself as
 * a new row of its class's table.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
