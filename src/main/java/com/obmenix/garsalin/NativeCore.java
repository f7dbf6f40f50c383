package com.obmenix.garsalin;

public final class NativeCore {
    public interface CoreListener {
        void onLoaded();

        void onProgress(int progress);
    }

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    private static CoreListener listener;

    private NativeCore() {
    }

    public static native void AuSeNzKuLKhEnIKS(int first, int second);

    public static native String BKajBD(String value);

    public static native void BPVHIRHQLmsvCxhDtA(String value);

    public static native void BcWVma(String value);

    public static native boolean BiMUJc(String first, String second);

    public static native int CncAroZnbRDlfVob(String value);

    public static native boolean DejAjWpRBxVvGUFCPX(String value);

    public static native boolean FQDlPoYi(String value);

    public static native void GiKXOncYenCrsZSBspgB(int code, String value);

    public static native void KCUCrgj();

    public static native void KTKtaPAsKKvPcFnw(int first, int second);

    public static native void LLxFRv(String value);

    public static native void MVVQvZhNvzpMrAM(int first, int second, int third);

    public static native void NSnlPS(boolean enabled);

    public static native boolean NzjcG(String value);

    public static native void OcJFk(int first, int second, int third, String value);

    public static native void PBhjscyJQcA();

    public static native void PCTsLiOplnYAl(String value);

    public static native int PHKVxZnF();

    public static native void POdffPHxwjSjUuciiGa(String value, int first, int second, int third, int fourth);

    public static native void QYeGVRxCp();

    public static native String QhShTrfuKCBICSQNEk(String value, int first, int second, int third, int fourth, int fifth);

    public static native String QmfEShgeU(String value);

    public static native boolean QqilMZN();

    public static native void SKEISBhxiMjFUnfkLAzW(int first, int second, int third);

    public static native void SRKgQLkTFbayk(int first, int second);

    public static native String SixmS();

    public static native void UzSTZygtOIPpXgwLmw(int value);

    public static native void UzbzGOsxTElje(String value);

    public static native void VhXaFz(String value);

    public static native int WKwLhV(String value);

    public static native String WQGNzgFyp(String first, String second);

    public static native boolean XmlvJZrUpGXDmSjalM(String value);

    public static native int ZbeCuhAYmE();

    public static native void ZewsdLgzkLBXsp(int value);

    public static native boolean aEbFEPhaOoUJAIUkI(String value);

    public static native void bhdAiZehITN(int value);

    public static native boolean capM(String value);

    public static native String ePjGSql(String value);

    public static native String iBIlwctlDNWRiYENiZ(String value);

    public static native void ibWfKa(String value);

    public static native void kskRyH();

    public static native boolean kzXNkeSfbDnHYRNMCdi();

    public static native int lAoftBtKPDJS();

    public static native void nlLIzIZe();

    public static native void nxwwnkFtKQGHxnBrwanY(int value);

    public static native void oJnDIA(String value);

    public static native void pDNuPANJrnAtGj(String value, int first, int second);

    public static native void rbknxifwOpSaMHeeo(int first, int second, int third, String value, int fourth);

    public static native boolean rqvas(String value, int number);

    public static native boolean tAfUqR();

    public static native String tfkqBtSVMbxgpAGRY(String value);

    public static native void vsGmGmdxVkvRFWk(String value);

    public static native boolean wrKtTKZfWGtgGDCfwzbt(String value);

    public static native String xuVtJYyLXvsLutY(String value);

    public static native int yDmNGzznEJkC(String value, int first, int second);

    public static native void ytVLuPqEwMH(int first, int second);

    public static native int zRPokdDpJjvdrQSKd();

    public static native String resolveEntry(String entry);

    public static native void preloadEntry(String entry);

    public static native boolean isEntryAvailable(String entry);

    public static native String convertKey(String key);

    public static void dispatchProgress(int percent) {
        CoreListener coreListener = NativeCore.listener;
        if(coreListener != null) {
            coreListener.onProgress(percent);
        }
    }

    public static void notifyLoaded() {
        CoreListener coreListener = NativeCore.listener;
        if(coreListener != null) {
            coreListener.onLoaded();
        }
    }

    public static void setListener(CoreListener coreListener) {
        NativeCore.listener = coreListener;
    }
}
