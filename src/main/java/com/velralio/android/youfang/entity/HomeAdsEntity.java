/*
 * Holds an ads response: an error code, message and flag, a list of AdImageInfo items and a list
 * of PdfDocument.Page objects, each behind a plain getter and setter. Nothing in this class checks
 * the error fields, and callers read the flag through getIsError().
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.specialhouse.entity.AdImageInfo;
import android.graphics.pdf.PdfDocument;

import java.util.List;

public class HomeAdsEntity {
    /**
     * All fields are private, so reading or filling them goes through the accessor pairs below.
     * Each list stays null until its setter runs.
     */
    private String ErrorCode;

    private String ErrorMessage;

    private boolean IsError;

    private List<AdImageInfo> arounds;

    private List<PdfDocument.Page> pages;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public List<AdImageInfo> getArounds() {
        return arounds;
    }

    public void setArounds(List<AdImageInfo> arounds) {
        this.arounds = arounds;
    }

    public List<PdfDocument.Page> getPages() {
        return pages;
    }

    public void setPages(List<PdfDocument.Page> pages) {
        this.pages = pages;
    }
}
