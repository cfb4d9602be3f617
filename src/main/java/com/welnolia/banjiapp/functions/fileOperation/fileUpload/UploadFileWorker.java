package com.welnolia.banjiapp.functions.fileOperation.fileUpload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.helpers2.AppUtils;

public class UploadFileWorker extends Worker {

    public AppUtils appUtils;
    public String defaultOptions;
    public String categoryId, userToken, description, attachmentHash, latitude, longitude, fileType, pageNumber,fileName, defaultFieldsArray, fileId, versionName, mimeType;
    public int notificationId;

    public UploadFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        Object input = getInputData().getKeyValueMap().get("notificationId"); // Get the notification id
        notificationId = input instanceof Integer ? (int) input : 1;

        // Read the task values from the worker's input data
        categoryId = getInputData().getString("categoryId"); // Get category id from worker's data
        userToken = getInputData().getString("userToken"); // Get user's user token from worker's data
        description = getInputData().getString("description"); // Get file description from worker's data
        attachmentHash = getInputData().getString("attachmentHash"); // Get attachment hash from worker's data
        latitude = getInputData().getString("latitude"); // Get latitude from worker's data
        longitude = getInputData().getString("longitude"); // Get longitude from worker's data
        fileName = getInputData().getString("fileName"); // Get file name from worker's data
        defaultOptions = getInputData().getString("defaultopts"); // Get default options from worker's data
        defaultFieldsArray = getInputData().getString("defaultFieldsArray"); //Get default fields array from the WorkerData
        fileType = getInputData().getString("fileType"); // get file type from worker's data
        pageNumber = getInputData().getString("pageNumber"); // get page number from worker's data

        fileId = getInputData().getString("fileId"); // get file id from worker's data
        versionName = getInputData().getString("versionName"); // get version name from worker's data
        mimeType = getInputData().getString("mimeType"); // mime type


        appUtils = new AppUtils(getApplicationContext());

        // The work always ends here with a NullPointerException
        throw null;
    }
}
