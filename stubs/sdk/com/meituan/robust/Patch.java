// Stand-in for the Robust hot-fix SDK's patch description.
package com.meituan.robust;

public class Patch {

    private String name;
    private String localPath;
    private String tempPath;
    private String md5;
    private String url;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Unlike Robust's Patch, this stub has no getters for url or the patch-info class name, so
     * only toString reads them.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }

    @Override
    public String toString() {
        return "Patch[" + name + ", " + localPath + ", " + url + ", " + patchesInfoImplClassFullName + "]";
    }
}
