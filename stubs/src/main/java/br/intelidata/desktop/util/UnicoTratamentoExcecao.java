// Stand-in for the missing piece of the maker's framework: shows a message to the user.
package br.intelidata.desktop.util;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class UnicoTratamentoExcecao {

	/** Mostra o título e a mensagem numa janela; sem tela (headless), escreve-os em System.err. */
	public static void tratarErro(UnicoMensagemUsuarioException e) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(e.getTitulo() + ": " + e.getMessage());
		} else {
			JOptionPane.showMessageDialog(null, e.getMessage(), e.getTitulo(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
