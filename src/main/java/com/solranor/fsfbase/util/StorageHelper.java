package com.solranor.fsfbase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solranor.fsfbase.beans.BannerBeans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StorageHelper {

    /**
     * Salva arquivos de texto internamente no aplicativo
     * @param s Texto a ser salvo
     * @param fileName Caminho e nome do arquivo
     * @param context Contexto de execução
     */
    public void writeTextFile(String s, String fileName, Context context) {
        try {
            Log.i(AppConstants.getLogTag(), "Conteudo: " + s + " Nome do arquivo: " + fileName);
            // Deleting the file before opening in append mode makes this an overwrite.
            context.deleteFile(fileName);
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_APPEND);
            fos.write("".getBytes());
            fos.write(s.getBytes());
            fos.close();
        } catch (Exception e) {
            Log.e(AppConstants.getLogTag(), "Erro ao gravar arquivo de texto");
        }
    }

    /**
     * Le arquivos de texto internamente no aplicativo
     * @param s Caminho e nome do arquivo
     * @param context Contexto de execução
     * @return Conteudo do arquivo
     */
    public String readTextFile(String s, Context context) {
        // Returns "" when the file is missing or cannot be read.
        String text = "";
        try {
            File tmp = context.getFileStreamPath(s);
            if(tmp.exists()) {
                FileInputStream fis = context.openFileInput(s);
                // available() is taken as the full file size, and the content is read with a
                // single read call.
                int size = fis.available();
                byte[] buffer = new byte[size];
                fis.read(buffer);
                String conteudodoarquivo = new String(buffer);
                // Copies the content one character at a time, so the result equals the decoded
                // file content.
                for (int i = 0; i < conteudodoarquivo.length(); i++) {
                    text += conteudodoarquivo.substring(i, i + 1);
                }
            }
        } catch (Exception e) {

        }
        return text;
    }

    public boolean saveBanner(final String path, Context context){
        SharedPreferences bannerPreferences = context.getSharedPreferences(path, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = bannerPreferences.edit();

        // Requires a banner in AppSession; the three keys must match the ones loadBanner reads.
        editor.putString("idBanner", AppSession.getInstance().getBanner().getId());
        editor.putString("linkBanner", AppSession.getInstance().getBanner().getLink());
        editor.putString("urlBanner", AppSession.getInstance().getBanner().getBanner());

        return editor.commit();
    }

    public BannerBeans loadBanner(final String path, Context context){
        SharedPreferences bannerPreferences = context.getSharedPreferences(path,Context.MODE_PRIVATE);
        BannerBeans banner = new BannerBeans();

        // Keys that were never saved leave the matching fields null.
        banner.setId(bannerPreferences.getString("idBanner",null));
        banner.setLink(bannerPreferences.getString("linkBanner",null));
        banner.setBanner(bannerPreferences.getString("urlBanner",null));

        return banner;
    }
	
    /**
     * Salva uma String no arquivo de configuração lida como Key Value
     * @param mContext Context da aplicação
     * @param prefsName Nome do arquivo de configurações
     * @param prefKey Chave Key Valeu associado ao dado
     * @param prefValue Dado a ser armazenado
     * @return Verdadeiro quando o valor foi corretamente gravado, falso quando houve algum problema na gravação
     */
    public boolean putPreference(Context mContext, String prefsName, String prefKey, String prefValue) {
    	int prefsMode = Context.MODE_PRIVATE;
    	SharedPreferences prefs = mContext.getSharedPreferences(prefsName, prefsMode);
    	
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(prefKey, prefValue);
        // commit writes synchronously and returns false if the write failed.
        return prefsEditor.commit();
    }

    /**
     * Le uma String do arquivo de configurações como Key Value
     * @param mContext Context da aplicação
     * @param prefsName Nome do arquivo de configurações
     * @param prefKey Chave Key Valeu associado ao dado
     * @param prefDefaultValue Valor padrão, no caso do arquivo não existe
     * @return Retorna o conteudo do arquivo de configurações quando o valor existe, e torna valor padrão quando o arquivo não existe
     */
    public String getPreference(Context mContext, String prefsName, String prefKey, String prefDefaultValue) {
		int prefsMode = Context.MODE_PRIVATE;
		SharedPreferences prefs = mContext.getSharedPreferences(prefsName, prefsMode);
		// Returns prefDefaultValue when the key is absent, not only when the file is missing.
		return prefs.getString(prefKey, prefDefaultValue); 
	}
}
