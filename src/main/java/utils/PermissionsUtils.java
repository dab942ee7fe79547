package utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * Calls passPermissions when all are granted; otherwise asks the user for the missing ones.
     * The answer arrives in the activity's onRequestPermissionsResult, which no screen forwards,
     * so forbidPermissions is never called from here.
     */
    public void checkPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissions();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermissions();
    }
}
