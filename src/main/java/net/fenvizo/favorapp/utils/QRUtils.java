/*
 * Builds JSON payloads for four kinds of QR code (personal, account, event ticket and group
 * invitation) and renders each as a black-on-white Bitmap. Every public method puts its fields
 * into a JSONObject, turns it into a string, and passes it to the shared private encoder. The key
 * names form the format that scanners read, so they must be changed together with whatever reads
 * them.
 */
package net.fenvizo.favorapp.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class QRUtils {

    /**
     * Personal card payload: isAccount is 0 and the display name is included under key "n".
     */
    public static Bitmap generateMyQRBitmap(String userUuid, String userFavorId,
                                     String userName, String appName) throws WriterException,
            IllegalStateException, JSONException {

        JSONObject qrData = new JSONObject();
        qrData.put("app", appName);
        qrData.put("userID", userUuid);
        qrData.put("n", userName);
        // Flags are written as the integers 0 or 1, not as JSON booleans.
        qrData.put("isShowNameCard", 0);
        qrData.put("isAccount", 0);
        qrData.put("favorID", userFavorId);

        return QRCodeBitmap(qrData.toString());
    }

    /**
     * Account payload: same keys as the personal card but without a name, and with isAccount set
     * to 1.
     */
    public static Bitmap generateAccountQRBitmap(String accountUuid, String accountFavorId,
                                                 String appName) throws WriterException,
            IllegalStateException, JSONException {

        JSONObject qrData = new JSONObject();
        qrData.put("app", appName);
        qrData.put("userID", accountUuid);
        qrData.put("isShowNameCard", 0);
        qrData.put("isAccount", 1);
        qrData.put("favorID", accountFavorId);

        return QRCodeBitmap(qrData.toString());
    }

    /**
     * Ticket payload: the server uuid is wrapped in its own object under "ticket_data_str",
     * producing for example {"ticket_data_str":{"token_svr_uuid":"..."},"ticket_no":...}.
     */
    public static Bitmap generateTicketQrJson(String ticket_svr_uuid, String ticket_no,
                                                       String event_svr_uuid, String event_name)
            throws WriterException, IllegalStateException, JSONException {

        JSONObject token_json = new JSONObject();
        JSONObject qr_ticket_json = new JSONObject();

        token_json.put("token_svr_uuid", ticket_svr_uuid);

        // Putting a JSONObject nests it as an object in the output, not as a quoted string.
        qr_ticket_json.put("ticket_data_str", token_json);
        qr_ticket_json.put("ticket_no", ticket_no);
        qr_ticket_json.put("event_svr_uuid", event_svr_uuid);
        qr_ticket_json.put("event_name", event_name);

        return QRCodeBitmap(qr_ticket_json.toString());
    }

    /**
     * Group invite payload, with its kind given by "fa_act" instead of the "app"/"isAccount" keys
     * used above.
     */
    public static Bitmap generateGroupQRCode(String adminUserUuid, String groupUuid, String groupName) throws WriterException, JSONException {

        JSONObject groupQRJSON = new JSONObject();

        groupQRJSON.put("fa_act", "join_group");
        groupQRJSON.put("admin_uuid", adminUserUuid);
        groupQRJSON.put("group_uuid", groupUuid);
        groupQRJSON.put("group_name", groupName);

        return QRCodeBitmap(groupQRJSON.toString());
    }

    /**
     * Encodes the string as a QR code and copies it pixel by pixel into an ARGB_8888 bitmap.
     */
    private static Bitmap QRCodeBitmap(String svrData) throws WriterException {
        Hashtable<EncodeHintType, Object> hintMap = new Hashtable<>();
        // UTF-8 is set so that non-ASCII names and event titles encode as multibyte characters
        // rather than in the writer's default charset.
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // 275 x 275 is the requested size; width and height are read back from the matrix instead
        // of assuming 275.
        BitMatrix bitMatrix = multiFormatWriter.encode(svrData, BarcodeFormat.QR_CODE, 275, 275, hintMap);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row-major, so the pixel at (x, y) is at index y * width + x; for
            // example, with a width of 275, (3, 2) is index 553.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and the rest opaque white.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
