/*
 * Singleton helper for files on external storage. The private constructor checks once whether
 * storage is mounted, records its root and creates the app's folders; every path getter and file
 * helper then consults that saved flag, so storage mounted later is not noticed. Cached file paths
 * join the root, a folder from AsyncHttpClientContent, often an id, and an MD5 of the source URL
 * name. It also formats byte counts and copies or reads files.
 */
package com.misara.android.awashcar.common.util;

import android.os.Environment;

import com.misara.android.awashcar.common.AsyncHttpClientContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;

public class SDTool {
    //===============================================
    protected static final long SIZE_BT = 1024;
    /**
     * Each constant is 1024 times the one before, so SIZE_BT is 1 KiB, SIZE_KB 1 MiB and SIZE_MB 1
     * GiB; sizeFormatString divides by the constant one step below each label.
     */
    protected static final long SIZE_KB = SIZE_BT * SIZE_BT;
    protected static final long SIZE_MB = SIZE_KB * SIZE_BT;
    protected static final long SIZE_GB = SIZE_MB * SIZE_BT;
    protected static final long SIZE_TB = SIZE_GB * SIZE_BT;
    protected static final int SACLE = 2;// 保留两位小数
    //===============================================
    private final String mModuleName = getClass().getSimpleName();
    private static SDTool mSDTool;

    private boolean SDCardAvailable = false;
    private String SDCardRootDir = "";

    private SDTool() {
        initSDTool();
    }

    // synchronized锁，防止因此处而导致的并发问题
    public static synchronized SDTool getInstance() {
        if (mSDTool == null) {
            mSDTool = new SDTool();
        }
        return mSDTool;
    }

    public String getBaseDir() {
        // Like the other folder getters, this returns null when storage was not mounted at
        // startup, so callers must check before building a File.
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_ROOT : null;
    }

    public String getMerchantDir(Object MerchantID, String urlFileName) {
        // For example, MerchantID 12 gives the root plus SQPTForService/image/img/12_ followed by
        // the MD5 of urlFileName, with no file suffix.
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_MERCHANT + MerchantID + "_"
                + getMd5(urlFileName) : null;
    }

    public String getMidiDir(String urlFileName) {
        // Unlike its neighbours this uses urlFileName as given, unhashed, and appends .mp3.
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_AUDIO + urlFileName
                + AsyncHttpClientContent.SDCARD_SUFFIX_MID : null;
    }
    
    public String getLrcDir(String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_AUDIO + getMd5(urlFileName)
                + AsyncHttpClientContent.SDCARD_SUFFIX_LRC : null;
    }

    public String getCouponDir(Object CouponID, String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_COUPON + CouponID + "_"
                + getMd5(urlFileName) : null;
    }

    public String getAdDir(Object AdID, String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_AD + AdID + "_"
                + getMd5(urlFileName) : null;
    }

    public String getMusicUpDir(Object AdID, String urlFileName) {
        // Shares the ad folder with getAdDir but adds .jpg, so the two names differ only by
        // suffix.
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_AD + AdID + "_"
                + getMd5(urlFileName) + AsyncHttpClientContent.SDCARD_SUFFIX_JPG : null;
    }
    public String getRecommendDir(Object recommendId, String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_RECOMMEND + recommendId + "_"
                + getMd5(urlFileName) : null;
    }

    public String getTemplateHtml(String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_TEMPLATE_HTML + getMd5(urlFileName) +AsyncHttpClientContent.SDCARD_SUFFIX_HTML : null;
    }
    public String getTemplateImage(String urlFileName) {
        return (SDCardAvailable) ? SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_TEMPLATE_IMAGE + getMd5(urlFileName)+AsyncHttpClientContent.SDCARD_SUFFIX_JPG : null;
    }
    
    public String getSdFullPath(String filePath) {
        // Does not check availability; with no storage the root is still empty, so filePath comes
        // back unchanged.
        return SDCardRootDir + filePath;
    }

    public boolean isAvailable() {
        return SDCardAvailable;
    }

    public boolean exists(String filePath) {
        return SDCardAvailable ? (new File(filePath).exists()) : false;
    }

    public boolean emptyFile(String filePath) {
        // Missing storage counts as empty, and File.length returns 0 for a missing file, so a file
        // that does not exist is also treated as empty.
        return !SDCardAvailable ? true : (new File(filePath).length() < 1) ? true : false;
    }

    public void deleteFile(String filePath) {
        // Does nothing for an empty path, missing storage or a missing file; the result of the
        // delete is not reported.
        if (SDCardAvailable && !StringUtils.isEmpty(filePath)) {
            File temp = new File(filePath);
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    /**
     * 删除文件夹下的文件（不包含文件夹）
     * 
     * @param dirPath
     */
    public synchronized boolean deleteDir(String dirPath) {
        // Removes only plain files directly inside dirPath; subfolders and their contents stay.
        // Returns true whenever the directory existed, even if some deletes failed.
        boolean clearFlag = false;
        if (SDCardAvailable) {
            File temp = new File(dirPath);
            if (temp.exists() && temp.isDirectory()) {
                for (File file : temp.listFiles()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
                clearFlag = true;
            }
        }
        return clearFlag;
    }

    public long getPathSize(String dirPath) {
        long size = 0;
        if (SDCardAvailable) {
            File temp = new File(dirPath);
            if (temp.exists() && temp.isDirectory()) {
                // Sums only the files directly inside the folder, not nested ones, and gives 0 for
                // a missing path or missing storage.
                for (File file : temp.listFiles()) {
                    if (file.isFile()) {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    public String readSDFile(String fileName) {

        StringBuffer sb = new StringBuffer();
        File file = new File(fileName);
        // Decodes as UTF-8 one char at a time and does not check storage. On a missing file or a
        // read error the stack trace is printed and whatever was read so far, possibly nothing, is
        // returned.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {

            int c;
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String sizeFormatString(final long size) {
        String sizeFormat;
        // Trace: 1536 gives 1536/1024 = 1 KB by integer division; 5,242,880 gives 5 MB;
        // 1,610,612,736 falls in the GB band and becomes 1.50 GB, rounded half up to SACLE places.
        if (size < SIZE_BT && size >= 0) {
            sizeFormat = size + " Byte";
        }
        else if (size < SIZE_KB && size >= SIZE_BT) {
            sizeFormat = size / SIZE_BT + " KB";
        }
        else if (size < SIZE_MB && size >= SIZE_KB) {
            sizeFormat = size / SIZE_KB + " MB";
        }
        else if (size < SIZE_GB && size >= SIZE_MB) {
            BigDecimal bigDecimal1 = new BigDecimal(Double.valueOf(size + "").toString());
            BigDecimal bigDecimal2 = new BigDecimal(Double.valueOf(SIZE_MB + "").toString());
            sizeFormat = bigDecimal1.divide(bigDecimal2, SACLE, BigDecimal.ROUND_HALF_UP).toString() + " GB";
        }
        else {
            BigDecimal bigDecimal1 = new BigDecimal(Double.valueOf(size + "").toString());
            BigDecimal bigDecimal2 = new BigDecimal(Double.valueOf(SIZE_GB + "").toString());
            sizeFormat = bigDecimal1.divide(bigDecimal2, SACLE, BigDecimal.ROUND_HALF_UP).toString() + " TB";
        }

        return sizeFormat;

    }

    public boolean CopySdcardFile(String fromFile, String toFile) {
        boolean copyState = false;
        // Copies in 1024-byte chunks until read returns -1; any exception, including a missing
        // source, yields false, and true comes only after the full copy. Both streams close
        // through try-with-resources.
        try (InputStream fosfrom = new FileInputStream(fromFile);
                OutputStream fosto = new FileOutputStream(toFile)) {
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            copyState = true;
        } catch (Exception ex) {
            LogControl.e("CopySdcardFile Exception: fromFile=" + fromFile + " toFile=" + toFile + " 复制失败.", mModuleName);
        }
        return copyState;
    }

    public static String getMd5(String urlName) {
        // getBytes uses the platform default charset; a null urlName throws NullPointerException
        // before hashing.
        return StringUtils.md5(urlName.getBytes());
    }

    private void initSDTool() {

        // Runs once, from the constructor; if storage is unmounted, the flag stays false and the
        // root stays empty for the life of the singleton.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SDCardAvailable = true;
            SDCardRootDir = Environment.getExternalStorageDirectory().getPath() + "/";
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_ROOT);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_TEMP);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_TEMPLATE);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_AUDIO);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_MERCHANT);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_COUPON);
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SDCARD_PATH_IMAGE_AD);
            // mkdirs also creates missing parents, so media/audio/ringtones appears under the
            // storage root.
            initSDDir(SDCardRootDir + AsyncHttpClientContent.SD_LS);
        }

    }

    private boolean initSDDir(String dirPath) {
        // Returns true if the folder exists afterwards, either made now or already there, and
        // false if mkdirs fails.
        boolean flag = false;
        if (SDCardAvailable) {
            File tempFile = new File(dirPath);
            if (!tempFile.exists()) {
                if (tempFile.mkdirs()) {
                    flag = true;
                    LogControl.v("tempFile=" + dirPath + " mkdir success!", mModuleName);
                }
            }
            else {
                flag = true;
                LogControl.v("tempFile=" + dirPath + " is exist!", mModuleName);
            }
        }
        return flag;
    }

    public String getTempHeadImage() {
        // These three return an empty string rather than null when storage is missing, and they
        // place the image directly in the storage root.
        return (SDCardAvailable) ? SDCardRootDir + "tempHeadImage.png" : "";
    }

    public String getHeadImage() {
        return (SDCardAvailable) ? SDCardRootDir + "headImage.png" : "";
    }
    
    public String getUserBgImage() {
        return (SDCardAvailable) ? SDCardRootDir + "userBgImage.png" : "";
    }
}
