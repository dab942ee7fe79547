// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file. Nothing is
// compressed here, so the compressed path stays null.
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
}
