// Stand-in for the missing piece of the maker's framework: the buttons' icons (the art is missing: a blank image made in code).
package br.intelidata.commons.core;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class IconesFactory {

	public enum Botoes {
		FECHAR
	}

	public static ImageIcon getIcone(Botoes botao) {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
