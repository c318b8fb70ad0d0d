package com.solranor.fsfbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileHelper {

    /**
     * Abre um arquivo de imagem, procurando nos assets quando não existe nos arquivos do aplicativo
     * @param context Contexto de execução
     * @param fileName Nome do arquivo de imagem
     * @return Stream do arquivo aberto
     */
    public InputStream openFileStream(Context context,String fileName){
        // Looks in the app's files dir first, then in the assets. Returns null when the name is in
        // neither.
        InputStream inputStream = null;
        try {
            String path = context.getApplicationContext().getFilesDir() + "/";

            File f = new File(path + fileName);

            FileInputStream fileis = new FileInputStream(f);
            inputStream = new BufferedInputStream(fileis);
        } catch (Exception e) {
            try {
                inputStream = context.getAssets().open(fileName);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return inputStream;

    }

    /**
     * Grava uma imagem em JPEG nos arquivos do aplicativo
     * @param context Contexto de execução
     * @param fileName Nome do arquivo de imagem
     * @param bitmap Imagem a ser salva
     */
    public void saveBitmap(Context context, final String fileName, Bitmap bitmap) {

        try {
            String path = context.getApplicationContext().getFilesDir() + "/";
            FileOutputStream out = new FileOutputStream(path + fileName);

            // Quality 100 is the highest JPEG quality. Any existing file with that name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (FileNotFoundException e) {
            Log.d(AppConstants.getLogTag(), "Image File Not Found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(AppConstants.getLogTag(), "Error on store image file: " + e.getMessage());
        } catch (Exception  e) {
            Log.d(AppConstants.getLogTag(), "Erro on store image file: " + e.getMessage());
        }

    }
}
