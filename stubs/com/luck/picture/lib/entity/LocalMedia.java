// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file; the compressed path
// is set when the picker was asked to compress, else it stays null.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
