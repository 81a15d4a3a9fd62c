/*
 * Turns a content Uri into a filesystem path string by reading the MediaStore DATA column. Three
 * variants cover different Uri styles, and they differ in what they return on no match: the
 * document-Uri variant returns an empty string, the CursorLoader variant returns null, and the
 * direct-query variant expects a row to exist.
 */
package net.fenvizo.favorapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class RealPathUtil {

    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";
        // Non-document Uris skip the MediaStore lookup entirely and return the Uri's path
        // component as is.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:id"
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id[] = wholeID.split(":");
            // Ids without exactly one colon, for example "image:12:3" or "12", are not looked up
            // and the result stays an empty string.
            if (id.length == 2) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                String sel = MediaStore.Images.Media._ID + "=?";
                String[] select = new String[]{id[1]};

                // The second part of the id is matched against _ID in the external images table
                // only, so documents from other collections find no row.
                Cursor cursor1 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, sel, select, null);
                int columnIndex = cursor1.getColumnIndex(filePathColumn[0]);

                // When no row matches, filePath keeps its empty-string value.
                if (cursor1.moveToFirst()) {
                    filePath = cursor1.getString(columnIndex);
                }
                cursor1.close();
            }
        } else {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * loadInBackground is called directly, so the query runs synchronously on the calling thread;
     * with no cursor or no rows the result is null.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if(cursor != null){
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Queries the Uri directly and reads the first row without checking moveToFirst's result.
     */
    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }
}
