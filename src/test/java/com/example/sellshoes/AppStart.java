package com.example.sellshoes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.sellshoes.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app from its launcher, with the shop API stand-in, and draws the first screen to target/app-start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ShopTestBase {

	@Test
	public void start() throws IOException {
		LoginActivity login = startApp();
		View decor = login.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("First screen drawn to target/app-start.png");
	}
}
