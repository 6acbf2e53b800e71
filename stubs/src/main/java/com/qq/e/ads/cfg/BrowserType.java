// Stand-in: the GDT SDK's landing page browser choice.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Inner
}
