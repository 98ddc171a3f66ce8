package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;

/**
 * Interface for the HOPI <i>utild.ReadFileContentByLines</i> function.
 */

public interface HopiFunc_ReadFileContentByLines {
    /**
     * Unlike ReadFileContent, this takes a line count as well as an offset, and numOfLinesRead and
     * len are intScalar holders alongside the byteVarray buffer.
     */
    void ReadFileContentByLines(Session session,
                                String fileName,
                                int offset,
                                int numOfLines,
                                intScalar numOfLinesRead,
                                intScalar len,
                                byteVarray buf)   throws HopiException;
}
