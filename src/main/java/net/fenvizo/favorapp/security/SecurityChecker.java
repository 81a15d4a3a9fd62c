/*
 * Looks for signs that the device is rooted and reports true as soon as any single check finds
 * one. isGreenLighted runs its checks with a short-circuit OR, covering build tags, known files
 * and packages, su binaries and commands, a write test on the root filesystem through su, busybox,
 * and the RootBeer library. The checks mostly catch exceptions and answer false, so a failing
 * check counts as finding nothing rather than ending the scan. Several checks start shell
 * processes and wait on them, so a call can block its thread.
 */
package net.fenvizo.favorapp.security;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Scanner;

public class SecurityChecker {
    public static boolean isGreenLighted(Activity activity) { //true: some root indicator was found -- false: none found
        // Once one check returns true, the checks after it are skipped. Moving a process-spawning
        // check earlier therefore changes how often it runs.
        if(isTestBuild() ||
                hasSuperuserAPK() ||
                hasChainfiresupersu(activity) ||
                hasSU() ||
                hasSU2() ||
                hasSU3(activity) ||
                checkRootAlternative2() ||
                hasBusybox() ||
                checkRootBearAllProcess(activity)){
            return true;
        }
        else{
            return false;
        }
    }


    private static boolean isTestBuild() {
        try {
            // Build.TAGS contains test-keys on builds signed with the platform's test keys instead
            // of release keys.
            String tags = Build.TAGS;
            return tags != null && tags.contains("test-keys");
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean checkRootBearAllProcess(Context context) {
        RootBeer rootBeer = new RootBeer(context);
        try {
            // The busybox variant of the RootBeer check runs only when isRooted reports false.
            return rootBeer.isRooted() || rootBeer.isRootedWithBusyBoxCheck();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean hasSuperuserAPK() {
        try {
            File file = new File("/system/app/Superuser.apk");
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasChainfiresupersu(Context context) {
        try {
            return isPackageInstalled("eu.chainfire.supersu", context);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean hasSU() {
        try {
            // Known directories on disk are checked first, then which is run both by absolute path
            // and through PATH. A command counts as a hit when it prints at least one line.
            return findBinary("su") || executeCommand(new String[] { "/system/xbin/which", "su" }) || executeCommand(new String[] { "which", "su" });
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean hasSU2() {
        boolean containsRoot = false;
        try {
            Process process = Runtime.getRuntime().exec("su -v");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // If su prints nothing, readLine gives null and toCharArray throws, and the catch
            // below turns that into false.
            String data = bufferedReader.readLine();

            // Any letter in the first line marks su as present. For example, a line such as
            // 1.0:abc counts, while 1.0 alone does not.
            for(char c : data.toCharArray()) {
                if(Character.isLetter(c)) {
                    containsRoot = true;
                }
            }
            return containsRoot;
        } catch (Exception e) {
        }

        return false;
    }

    private static boolean hasSU3(Activity activity) {
        try {
            String[] packages = { "eu.chainfire.supersu", "eu.chainfire.supersu.pro", "com.koushikdutta.superuser", "com.noshufou.android.su", "com.dianxinos.superuser", "com.kingouser.com", "com.mueskor.superuser.su", "org.masteraxe.superuser", "com.yellowes.su", "com.kingroot.kinguser"};

            String installedPackage = null;
            PackageManager packageManager = activity.getPackageManager();

            // The first package that resolves ends the loop. Its label and version are joined only
            // so that installedPackage becomes non-null.
            for(int i = 0; i < packages.length; i++) {
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packages[i], 0);
                    PackageInfo versionInfo = packageManager.getPackageInfo(packages[i], 0);
                    String applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
                    installedPackage = applicationName + " " + versionInfo.versionName;
                    break;
                } catch (PackageManager.NameNotFoundException ex2) {
                    // not installed, try the next package
                }
            }
            return installedPackage != null;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean checkRootAlternative2() {
        boolean totalResult = false;
        // suAvailable only tells whether su could be started, so the write test below still
        // decides the result.
        if(suAvailable()){
            try{
                Process process = Runtime.getRuntime().exec("su");
                PrintWriter outputStream = new PrintWriter(process.getOutputStream(), true);

                // Through the su shell, the root filesystem is remounted writable and a marker
                // file is written at /abc.txt. The file can only appear if the shell really ran
                // with root rights.
                outputStream.println("mount -o remount,rw /");
                outputStream.println("cd /");
                outputStream.println("echo \"ABC\" > abc.txt");
                outputStream.println("exit");
                outputStream.close();
                // waitFor ensures the shell has finished before checkFile looks for the marker.
                process.waitFor();

                boolean result = checkFile();
                // A second su shell removes the marker and remounts root read-only. Its outcome
                // does not affect the result, which was already taken.
                process = Runtime.getRuntime().exec("su");
                // This writer has no autoflush, so the commands reach the shell when close flushes
                // it.
                outputStream = new PrintWriter(process.getOutputStream());
                outputStream.println("cd /");
                outputStream.println("rm abc.txt");
                outputStream.println("mount -o ro,remount /");
                outputStream.println("exit");
                outputStream.close();
                process.waitFor();
                process.destroy();
                totalResult = result;
            }catch (Exception e){
                totalResult = false;
            }
        }

        return totalResult;
    }

    private static boolean suAvailable() {
        java.lang.Process process;
        boolean avaliable = false;
        try {
            // Success here only means exec started su. The process is destroyed at once, without
            // waiting for output or a permission prompt.
            process = Runtime.getRuntime().exec( "su");
            process.destroy();
            avaliable = true;
        } catch (Exception e) {
            // Can't find su, just assume false.
        }
        return avaliable;
    }

    private static boolean hasBusybox() {
        Process localProcess;
        boolean toReturn = false;
        try {
            // When no busybox binary can be started, exec throws and the empty catch leaves the
            // answer false.
            localProcess = Runtime.getRuntime().exec("busybox");
            Scanner scanner = new Scanner(localProcess.getInputStream());
            // Reading stops at the first line containing a digit; a successful start of busybox counts as found.
            lines:
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();

                for(char c : line.toCharArray()){
                    if(Character.isDigit(c)) {
                        break lines;
                    }
                }
            }
            scanner.close();
            return true;
        } catch (Exception e) {
        }
        return toReturn;
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Presence is decided only by whether NameNotFoundException is thrown, and the
            // GET_ACTIVITIES flag just widens what is fetched.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean checkFile() throws IOException {
        try {
            // A plain existence check runs first. The method falls back to listing / through a
            // shell only if the runtime throws SecurityException.
            File file = new File("/abc.txt");
            return file.exists();
        } catch(java.lang.SecurityException e) {
            Process process = Runtime.getRuntime().exec("ls /");
            Scanner scanner = new Scanner(process.getInputStream());
            boolean exists = false;
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // contains matches any entry whose name includes abc.txt, for example abc.txt.bak
                // as well as abc.txt.
                if (line.contains("abc.txt")) {
                    exists = true;
                    break;
                }
            }
            scanner.close();
            return exists;
        }
    }

    private static boolean findBinary(String binaryName) {
        // Each directory ends with a slash so that concatenation gives a full path, such as
        // /system/xbin/su.
        String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
        for (String where : places) {
            if(new File( where + binaryName ).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean executeCommand(final String[] command) {
        Process process = null;
        BufferedReader successResult = null;
        boolean isSuccess = false;
        try {
            process = Runtime.getRuntime().exec(command);
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only whether a first line exists is used. which prints a path when it finds the name
            // and nothing otherwise, so null means not found.
            String s = successResult.readLine();
            if (s != null) {
                isSuccess = true;
            }
        } catch(Exception e) {
            isSuccess = false;
        } finally {
            // The finally block runs on both the success and exception paths, so the child process
            // and its reader are released either way.
            if (process != null) {
                process.destroy();
            }
            try {
                if(successResult != null) {
                    successResult.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
