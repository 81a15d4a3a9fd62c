/*
 * Checks the running app for signs of tampering and, when a check fires, starts BlockActivity with
 * a "Reason" extra naming that check. One check scans installed packages, the current call stack
 * and the process memory map for listed hooking-tool names. Another asks
 * SecurityChecker.isGreenLighted. A third compares the app's first signing certificate against
 * embedded hex strings. The checks share no state: each reads what it needs from the given
 * Activity and decides on its own.
 */
package net.fenvizo.favorapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fenvizo.favorapp.security.SecurityChecker;
import net.fenvizo.favorapp.ui.activity.BlockActivity;

public class SecurityTracker {
    public static void trackActivity( Activity baseActivity ) {}

    /**
     * Sets isDanger from three independent sources and starts the block screen once at the end, so
     * one match is enough and later matches change nothing.
     */
    private static void checkHookAndFrida( Activity baseActivity )
    {
        boolean isDanger = false;

        Context context = baseActivity.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        // The loop reads only packageName, comparing each installed package against two fixed
        // names; duplicates simply set the flag again.
        List<ApplicationInfo> appList =  pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : appList) {
            if(appInfo.packageName.equals("de.robv.android.xposed.installer")) {
                isDanger = true;
            }

            if(appInfo.packageName.equals("com.saurik.substrate")) {
                isDanger = true;
            }
        }

        // Throwing and catching a local exception captures the current thread's call stack, which
        // is then searched for frames from the listed classes and methods.
        try {
            throw new Exception("Deteck hook");
        }
        catch(Exception e)
        {
            StackTraceElement[] elements = e.getStackTrace();
            int zygoteInitCallCount = 0;
            for (StackTraceElement element : elements)
            {
                if(element.getClassName().equals("com.android.internal.os.ZygoteInit"))
                {
                    zygoteInitCallCount++;
                    // Only a second ZygoteInit frame sets the flag, so a single occurrence is
                    // tolerated; further occurrences keep counting without effect.
                    if(zygoteInitCallCount == 2)
                    {
                        isDanger = true;
                    }

                }

                if(element.getClassName().equals("com.saurik.substrate.MS$2") &&
                        element.getMethodName().equals("invoke"))
                {
                    isDanger = true;
                }

                if(element.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        element.getMethodName().equals("main"))
                {
                    isDanger = true;
                }

                if(element.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        element.getMethodName().equals("handleHookedMethod"))
                {
                    isDanger = true;
                }
            }


            // The maps file lists each memory mapping of this process, one per line; for pid 1234
            // the path read is /proc/1234/maps.
            int pid = android.os.Process.myPid();
            String fileName = "/proc/" + pid + "/maps";

            // A set keeps each path once, since the same file can appear on several mapping lines.
            Set<String> libraries = new HashSet<String>();
            try
            {
                BufferedReader reader = new BufferedReader(new FileReader(fileName));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Only lines ending in .so or .jar are kept; mappings without such a file path
                    // are skipped.
                    if(line.endsWith(".so") || line.endsWith(".jar"))
                    {
                        // The path is taken as the text after the last space, e.g. "... 00:00 0
                        // /data/app/x/lib/libfoo.so" gives "/data/app/x/lib/libfoo.so".
                        int n = line.lastIndexOf(" ");
                        libraries.add(line.substring(n + 1));
                    }
                }

                // Each test is a case-sensitive substring match against the whole path, not only
                // the file name.
                for(String library : libraries)
                {
                    if(library.contains("com.saurik.substrate"))
                    {
                        isDanger = true;
                    }

                    if(library.contains("XposedBridge.jar"))
                    {
                        isDanger = true;
                    }

                    if(library.contains("frida-agent"))
                    {
                        isDanger = true;
                    }

                    if(library.contains("frida-gadget"))
                    {
                        isDanger = true;
                    }

                    if(library.contains("LIBFRIDA"))
                    {
                        isDanger = true;
                    }
                }

                reader.close();


            }
            catch(Exception er)
            {
                // If the maps file cannot be opened or read, the package and stack results alone
                // decide whether to block.
                er.printStackTrace();
            }
        }

        // BlockActivity is started on top of the current activity; baseActivity is not finished
        // here.
        if(isDanger)
        {
            Intent i = new Intent(baseActivity, BlockActivity.class);
            i.putExtra("Reason", "we detect hook");
            baseActivity.startActivity(i);
        }
    }

    private static void checkSecurityRules(Activity baseActivity)
    {
        // Starts the block screen with reason "not greenlighted 1" whenever
        // SecurityChecker.isGreenLighted returns true for this activity.
        if(SecurityChecker.isGreenLighted(baseActivity))
        {
            Intent i = new Intent(baseActivity, BlockActivity.class);
            i.putExtra("Reason", "not greenlighted 1");
            baseActivity.startActivity(i);
        }
    }

    private static void checkValueBasedOnFlavor( Activity baseActivity ) {
        // Get signature
        PackageManager pm = baseActivity.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(baseActivity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first certificate returned by GET_SIGNATURES is compared, so any additional
            // signers are ignored.
            Signature sig = packageInfo.signatures[0];
            // get hex encoded signature
            String encodedSign = sig.toCharsString();

            String hdevSignature =  "308203853082026da0030201020204178892b0300006092a864886f70d01010b05003073310d300b0603550406130430303630311130Of0603550408130840616061737969613111300f0603550407130840616061737969613111300f0603550404130844656c6f6974746531133011060355040b130a4465766c6f706d656e74311430120603550403130b53656120436f6e6e";

            // The last embedded string is the start of the full certificate string, so an exact
            // match also passes that contains test. In effect the block screen opens only when the
            // lowercased signature contains neither of the two lowercase-compared prefixes.
            if((!encodedSign.equalsIgnoreCase("308202e4308201cc020101300d06092a864886f70d010105050030373116301406035504030c0d416e64726f69642044656275673110300e060355040a0c07416e64726f6964310b30090603550406130255533020170d3230303432303135303832315a180f32303530303431333135303832315a30373116301406035504030c0d416e64726f69642044656275673110300e060355040a0c07416e64726f6964310b300906035504061302555330820122300d06092a864886f70d01010105000382010f003082010a0282010100899976ac798d42ef0abac116377adc350bc2151bf3f9d88c363fe7e2a5a8db3778a4cd1af7d10b7c73121ee417d164957d399b44c980812df1ae3632bd523d3f90ff61e4ce3cb311eb4f233a291ef9dcb81f491142a18bfbd629e71ae935e5cb17062855edfef71817804f822afe4efe31d6c6afb5fcc019a95f495411af678b9719d185018c35c36810154871f5dd4da00a8e19ea983666060f4e18285b3a66d94f7a3635711bc689973031a60f1af67eaf010c32c4141f0a73d042cf0ade950f4372ed46d3dba018355fcff97837acb25aee0de1a9dc335e1b3364d3dd313f06a5a4d43e4d5a2a804b08248263df6dedc2001b147dc6d97b84b07cb3f12b710203010001300d06092a864886f70d010105050003820101005ba2b2b6e4df78c1c44235816a6d1fb90775878b3dd4464041b854efc31702d9317cf00d8a5801bbbec4fc12bd9f65e1aba690a94787cf9e75ba7caf552b058b63fa8b37ecfbf6b54729d5512cb24827eb538d36e72204b4d953cda1b76990ebf40475e87a26fc8d456a1ff7834a86e07b8198149704ae161a46211fe5f48454cd50f3e574ada484bd184821e8ba77d658b9ee11ac63e92abb6547718d74f9f18cce1d68beb9386ae5be215184f0f2f818f42233083560d18147270b7444cf21fa4f40b8f3bbca763514bd5f84bcea75e4a6bc19d65eefecda330cd45184971e6fb233ea7bc397eca12faf35ff0f8dc0a97849cc573f4a4c535ef65e1c436e63")
                || !encodedSign.contains(hdevSignature)) && !encodedSign.toLowerCase().contains("308203853082026da0030201020204178892b0300d06092a864886f70d01010b05003073310d300b0603550406130430303630311130".toLowerCase()) && !encodedSign.toLowerCase().contains("308202e4308201cc020101300d06092a864886f70d010105050030373116301406035504030c0d416".toLowerCase())) {
                Intent i = new Intent(baseActivity, BlockActivity.class);
                i.putExtra("Reason", "invalid signature");
                // The rejected signature text travels with the reason in the "sig" extra.
                i.putExtra("sig", encodedSign);
                baseActivity.startActivity(i);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, nothing is started and the check ends after printing
            // the trace.
            e.printStackTrace();
        }
    }
}
