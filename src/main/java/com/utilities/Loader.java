/*
 * Looks up Android resource IDs and drawables from file names by dropping everything after the
 * first dot and searching the app's package. Only drawable IDs are cached, in a static map shared
 * by all callers for the life of the process.
 */
package com.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;


public class Loader {
    //cache: [id de recurso drawable]
    static HashMap<String,Integer> textures = new HashMap<String,Integer>();

    public static int LoadTextureID(Context context, String textureFilenameWithoutExtension) {
        // The dot is escaped because split takes a regex; a name with no dot is used whole.
        String[] parts = textureFilenameWithoutExtension.split("\\.");//identificador\extensoin

        String identificador = parts[0];

        if (textures.containsKey(identificador)) {
            Log.v("Return Textura Cacheada", "Return Textura Cacheada");
            return textures.get(identificador);//Si ya existe la devuelvo
        } else

        // No existe la cargo
        {
            // getIdentifier returns 0 when no drawable has that name, and that 0 is cached too, so
            // later calls also return 0 without looking again.
            textures.put(identificador, context.getResources().getIdentifier(identificador, "drawable", context.getPackageName()));
            return textures.get(identificador);
        }


    }

    public static Drawable LoadTexture(Context context, String textureFilenameWithoutExtension) {
        String[] parts = textureFilenameWithoutExtension.split("\\.");//identificador\extensoin

        String identificador = parts[0];

        // No cache here: the identifier is looked up again and a new Drawable is fetched on every
        // call.
        return context.getResources().getDrawable(context.getResources().getIdentifier(identificador, "drawable", context.getPackageName()));
    }
    
    public static int LoadMusicID(Context context,String textureFilenameWithoutExtension) {
    	String[] parts = textureFilenameWithoutExtension.split("\\.");//identificador\extensoin

        String identificador = parts[0];
        // Looks in the raw folder instead of drawable, with no caching.
        return context.getResources().getIdentifier(identificador, "raw", context.getPackageName());

    }


}
