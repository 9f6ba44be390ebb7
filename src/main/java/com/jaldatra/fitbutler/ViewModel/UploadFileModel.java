/*
 * The id the server gives an uploaded file, later kept as the form's fileId.
 */
package com.jaldatra.fitbutler.ViewModel;

public class UploadFileModel {
    public int id;
}
