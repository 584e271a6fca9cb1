/*
 * Runs one of four animation loads on whatever thread executes it, and the type given to the
 * constructor picks which one. The dependency is cast to match that type: a saver whose A04 map is
 * read by url, a LottieAnimationView, a ZipInputStream, or any other InputStream.
 */
package app.media;

import android.content.Context;
import android.view.View;

import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class AnimationLoadCallable implements Callable {
   public final Object dependency;
   public final String url;
   public final int type;
   private static short[] encoded = new short[]{24667, 24649, 24649, 24671, 24654, 24677};

   public AnimationLoadCallable(int type, String url, Object dependency) {
      this.type = type;
      this.dependency = dependency;
      this.url = url;
   }

   /**
    * Builds a string by XOR-ing each short in encoded[start, end) with key, one char per short.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(key ^ encoded[start + index]);
      }

      return new String(chars);
   }

   @Override
   public Object call() {
      switch(this.type) {
      case 0:
         return ((ShortcutInfoCompatSaverImpl)this.dependency).A04.get(this.url);
      case 1:
         LottieAnimationView lottieAnimationView = (LottieAnimationView)this.dependency;
         String animationUrl = this.url;
         boolean src = lottieAnimationView.A03;
         Context context = ((View)lottieAnimationView).getContext();
         String varVal = null;
         // A key is built from a decoded prefix and the url only when the view's A03 flag is set;
         // otherwise the loader gets a null key.
         if (src) {
            StringBuilder stringVal = SharedHelpers.newBuilder();
            varVal = SharedHelpers.appendKeyValue(decode(0, 6, 24634), animationUrl, stringVal);
         }

         return AnimationLoader.loadAnimationByKey(context, animationUrl, varVal);
      case 2:
         ZipInputStream zipInputStream = (ZipInputStream)this.dependency;
         return AnimationLoader.loadZipAnimation(null, this.url, zipInputStream);
      default:
         InputStream stream = (InputStream)this.dependency;
         return AnimationLoader.loadStreamAnimation(stream, this.url);
      }
   }
}
