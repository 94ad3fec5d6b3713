/*
 * Abstract parser base declaring a static readBaseVo entry point that takes a BaseParserListener.
 */
package com.zenvitor.base;

import com.zenvitor.listener.BaseParserListener;
import com.zenvitor.vo.DLJBaseVo;

public abstract class BaseParser {

    protected static DLJBaseVo readBaseVo(String doc, BaseParserListener baseParserListener) {
        return null;
    }
}
