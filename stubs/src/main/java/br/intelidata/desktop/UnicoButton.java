// Stand-in for the missing piece of the maker's framework: a button with its text and icon.
package br.intelidata.desktop;

import br.intelidata.commons.core.IconesFactory;

import javax.swing.JButton;

public class UnicoButton extends JButton {

	public UnicoButton(String texto, IconesFactory.Botoes botao) {
		super(texto, IconesFactory.getIcone(botao));
	}
}
