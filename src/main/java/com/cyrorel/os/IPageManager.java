/*
 * Implemented by a page's host; DialogPageTest expects one back press on a page to call backward()
 * once.
 */
package com.cyrorel.os;

public interface IPageManager {
    void backward();
}
