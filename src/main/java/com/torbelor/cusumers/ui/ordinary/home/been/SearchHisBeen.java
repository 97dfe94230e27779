/*
 * Holds one search history entry as the single string name.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

public class SearchHisBeen {
    public String name;
}
