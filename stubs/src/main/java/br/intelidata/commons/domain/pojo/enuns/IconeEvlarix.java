// Stand-in for the missing piece of the maker's framework: the art is missing, so each icon is a blank image.
package br.intelidata.commons.domain.pojo.enuns;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public enum IconeEvlarix {

	ESTRELA, GRUPO_NENHUM;

	public ImageIcon getIcon() {
		return new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
	}
}
