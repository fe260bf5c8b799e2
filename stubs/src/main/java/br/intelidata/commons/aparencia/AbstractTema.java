// Stand-in for the missing piece of the maker's framework: the program's look (the art is missing: a blank icon made in code).
package br.intelidata.commons.aparencia;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public abstract class AbstractTema {

	private static AbstractTema instance;

	public static AbstractTema getInstance() {
		return instance;
	}

	public static void setInstance(AbstractTema tema) {
		instance = tema;
	}

	public ImageIcon getIcone() {
		return new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
	}
}
