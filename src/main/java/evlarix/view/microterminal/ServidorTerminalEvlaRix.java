/*
 * Runs a Swing window that acts as a socket server for micro terminals of one configured brand.
 * The constructor first sets up the database, session context and default scale, then builds the
 * window and enters an accept loop that only ends on an I/O error or interruption. For each
 * accepted connection, a configuration stored for the client IP supplies the scale and print
 * point, falling back to the default scale, and a MicroTerminal from MicroTerminalFactory is
 * started on that connection. SMAK terminals with a scale open two connections, which are paired
 * by IP in a shared map before the terminal starts. Terminal threads report back through one
 * TerminalListener that feeds the message list, the error pane and the log files.
 */
package evlarix.view.microterminal;

import br.intelidata.commons.aparencia.AbstractTema;
import br.intelidata.commons.core.IconesFactory;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.licenca.LicencaManager;
import br.intelidata.commons.core.periferico.balanca.ModeloBalanca;
import br.intelidata.commons.core.periferico.balanca.UnicoBalanca;
import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sistema.UnicoProperties;
import br.intelidata.commons.core.sistema.UnicoSistema;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.sql.SGBDManager;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Log;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Filial;
import br.intelidata.commons.domain.pojo.PontoImpressao;
import br.intelidata.commons.domain.pojo.Usuario;
import br.intelidata.commons.domain.pojo.enuns.EnumUtils;
import br.intelidata.commons.modulo.cadastros.regranegocio.FilialRN;
import br.intelidata.commons.modulo.evlarix.regranegocio.PontoImpressaoRN;
import br.intelidata.desktop.UnicoButton;
import br.intelidata.desktop.aparencia.TemaFactory;
import br.intelidata.desktop.util.UnicoTratamentoExcecao;

import com.jidesoft.list.DefaultDualListModel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.utils.Lm;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import evlarix.microterminal.ConexaoTerminal;
import evlarix.microterminal.MarcaTerminal;
import evlarix.microterminal.MicroTerminal;
import evlarix.microterminal.MicroTerminalFactory;
import evlarix.microterminal.TerminalListener;
import evlarix.pojo.ConfiguracaoMicroTerminal;
import evlarix.regranegocio.ConfiguracaoMicroTerminalRN;

import unnamed.IIiIiiiiiIIII;

/**
 * The close button and the window close operation both end the whole process, which is the only
 * way out of the accept loop besides an I/O error.
 */
@SuppressFBWarnings(value = "DM_EXIT", justification = "Não existe problema em chamar o System.exit")
public class ServidorTerminalEvlaRix extends JFrame {

	/**
	 * Shows only the stack trace of the latest error; each new error replaces the previous text.
	 */
	private JTextArea textErros;
	private JList<String> lista;
	/**
	 * Backs the message list and is capped at 100 entries by the listener.
	 */
	private DefaultListModel<String> model;
	private UnicoButton botaoFechar;
	private TerminalListener listener;
	/**
	 * Default scale built from filial properties, used for IPs without their own configuration;
	 * stays null when the model property is not positive.
	 */
	private UnicoBalanca balancaConfigurada;
	/**
	 * Brand chosen at startup; it fixes both the listening port and the terminal implementation
	 * for every connection.
	 */
	private MarcaTerminal marcaTerminal;
	/**
	 * SMAK terminals still waiting for their second connection, keyed by client IP; an entry is
	 * removed once both sockets are set.
	 */
	private Map<String, MicroTerminal> conexoes = new HashMap<>();
	/**
	 * Server-level log, used when an event has no terminal or for every error.
	 */
	private Log log;


	public ServidorTerminalEvlaRix() {
		try {
			// Must run before the log and property reads below, since it connects to the database
			// and sets the filial they depend on.
			iniciarConfiguracoesUnico();
			
			// The log file name includes the current date formatted by Util.formataData.
			log = new Log(IIiIiiiiiIIII.IiiIIiiiiiiii(""), new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(Util.formataData(DataHoraFactory.getData(), IIiIiiiiiIIII.IiiIIiiiiiiii(""))).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).toString());

			// Property 135 of the current filial holds the terminal brand id.
			int idMarcaTerminal = PropriedadeRN.getInstance().getPropriedadeInt(Contexto.getInstance().getFilial(), 135);
			//Caso a propriedade não tenha sido setada, inicializa o Gertec por padrão
			this.marcaTerminal = EnumUtils.getPorId(MarcaTerminal.class, idMarcaTerminal);
			if(marcaTerminal == null) {
				marcaTerminal = MarcaTerminal.GERTEC;
			}

			this.setTitle(new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(marcaTerminal.getDescricao()).toString());
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			this.setContentPane(this.getPanelCentral());
			this.setSize(new Dimension(600, 300));
			this.setLocationRelativeTo(null);
			// The window is shown before inicializa because that call blocks this thread in the
			// accept loop.
			this.setVisible(true);
			AbstractTema.setInstance(TemaFactory.getTema());
			this.setIconImage(AbstractTema.getInstance().getIcone().getImage());
			inicializa();
		} catch (UnicoMensagemUsuarioException e) {
			// A setup failure skips the rest of the window setup and the server loop.
			UnicoTratamentoExcecao.tratarErro(e);
		}
	}



	/**
	 * Blocks the calling thread forever while listening, so anything after this call runs only if
	 * the server socket fails or the thread is interrupted.
	 */
	private void inicializa() {
		// Old log files are pruned once per start, not on each connection.
		this.limparLogs();
		try(ServerSocket serverSock = new ServerSocket(marcaTerminal.getPortaPadrao()))
		{
			while(true) {
				//Aguarda conexão
				ConexaoTerminal conexao = new ConexaoTerminal(serverSock.accept());

				//Aguarda 500ms
				Thread.sleep(500);

				// Every accepted connection is logged with its IP and port before any
				// configuration lookup.
				getListener().log(null, new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getIp()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getPorta()).toString());
				ConfiguracaoMicroTerminal configuracao;
				UnicoBalanca balanca = null;
				PontoImpressao pontoImpressao = null;
				// A stored configuration for this IP overrides the default scale entirely: if it
				// has no scale model, the terminal gets no scale even when a default one exists.
				if((configuracao = ConfiguracaoMicroTerminalRN.getInstance().getPorIp(conexao.getIp())) != null) {
					if(configuracao.getModeloBalanca() != null) {
						balanca = new UnicoBalanca();
						balanca.setModelo(configuracao.getModeloBalanca());
						// Divisor and multiplier are copied into BigDecimal values on a new scale
						// object per connection.
						balanca.setDividePor(new BigDecimal(configuracao.getDividirPor()));
						balanca.setMultiplicaPor(new BigDecimal(configuracao.getMultiplicarPor()));
						balanca.setPortaSerial(configuracao.getPortaSerial());
					}
					
					// A null or zero print point code leaves pontoImpressao null.
					if(!Util.longNullOuZero(configuracao.getCodigoPontoImpressao())) {
						pontoImpressao = PontoImpressaoRN.getInstance().buscarPorCodigo(configuracao.getCodigoPontoImpressao());
					}

				}else {
					// Without a per-IP configuration there is no print point, only the default
					// scale.
					balanca = this.balancaConfigurada;
				}
				if(this.marcaTerminal == MarcaTerminal.SMAK) {
					inicializaTerminalSmak(conexao, balanca, pontoImpressao);
				}else {
					inicializaOutrosTerminais(conexao, balanca, pontoImpressao);
				}

				configuracao = null;
				
				//Libera conexão
				ConnectionSql.closeConnection();
			}
		} catch (IOException | InterruptedException e) {
			// Ending here leaves the window open with the error shown, but no further connections
			// are accepted.
			getListener().erro(null, e);
		}
	}	

	private void limparLogs(){
		// Lists the log directory built from a system property, keeping only files with the log
		// prefix.
		File[] arquivos = new File(new StringBuilder().insert(0, System.getProperty(IIiIiiiiiIIII.IiiIIiiiiiiii(""))).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).toString()).listFiles(new FileFilter() {
			@Override
			public boolean accept(File arquivo) {
				return arquivo.getName().startsWith(IIiIiiiiiIIII.IiiIIiiiiiiii(""));
			}
		});

		// Cutoff is three days before today; for example on the 10th, files last modified before
		// the 7th are deleted.
		long maxModifiedDate = Util.localDate2Millis(DataHoraFactory.getData().minusDays(3)); 

		// listFiles returns null when the directory does not exist or cannot be read, in which
		// case nothing is deleted.
		if(arquivos != null) {
			for (File file : arquivos) {
				if(file.lastModified() < maxModifiedDate) {
					Util.excluirArquivo(file);
				}
			}
		}

	}


	/**
	 * Starts a terminal that needs a single connection; if the handshake in inicializaConexao
	 * fails, nothing is started and the connection is dropped from further handling.
	 */
	private void inicializaOutrosTerminais(ConexaoTerminal conexao, UnicoBalanca balanca, PontoImpressao pontoImpressao) {
		this.inicializaConexao(conexao);
		//Caso tenha inícializado corretamente
		if (conexao.isInicializada()) {
			// A new terminal object is created per connection, so each connection gets its own
			// thread of work.
			MicroTerminal t = MicroTerminalFactory.get(this.marcaTerminal, getListener());
			t.setSocketTerminal(conexao);
			t.setBalanca(balanca);
			t.setPontoImpressao(pontoImpressao);
			// The name combines brand, IP and port so each terminal can be told apart in
			// thread-based log output.
			t.setName(marcaTerminal + IIiIiiiiiIIII.IiiIIiiiiiiii("") + conexao.getIp() + "" + conexao.getPorta());
			t.start();
			if(balanca != null) {
				// The scale may exist without a model, so empty text is logged instead of failing
				// on null.
				String modelo = balanca.getModelo() != null ? balanca.getModelo().getDescricao() : "";
				String marca = balanca.getModelo() != null ? balanca.getModelo().getMarca().getDescricao() : "";
				getListener().log(null, new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getIp()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(marca).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(modelo).toString());
			}else {
				getListener().log(null, new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getIp()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).toString());
			} 			
		}

	}
	/**
	 * SMAK terminals with a scale open two connections from the same IP, one for the terminal and
	 * one for the serial scale; both must arrive before the terminal starts.
	 */
	private void inicializaTerminalSmak(ConexaoTerminal conexao, UnicoBalanca balanca, PontoImpressao pontoImpressao) {

		if(balanca == null) {
			// Without a scale no serial connection is expected, so the single-connection path is
			// used.
			this.inicializaOutrosTerminais(conexao, balanca, pontoImpressao);
			return;
		}

		// The first connection from an IP creates and stores the terminal; the second finds it
		// here and completes it.
		MicroTerminal terminalExistente = this.conexoes.get(conexao.getIp());
		if(terminalExistente == null) {
			terminalExistente = MicroTerminalFactory.get(this.marcaTerminal, getListener());
			this.conexoes.put(conexao.getIp(), terminalExistente);
		}

		this.inicializaConexao(conexao);

		//Caso tenha inícializado corretamente
		if (conexao.isInicializada()) {
			try {
				// The terminal itself decides from the connection whether it is the serial channel
				// or the terminal channel.
				if(terminalExistente.isSocketSerial(conexao)) {
					terminalExistente.setSocketSerial(conexao);
				}else {
					terminalExistente.setSocketTerminal(conexao);
				}

				// For example the first connection sets one socket and leaves the map entry; the
				// second sets the other, so both are non-null and the terminal starts.
				if(terminalExistente.getSocketSerial() != null && terminalExistente.getSocketTerminal() != null) {
					//Altera de conexao em composição para conexão inicializada (Smak dá um "setSocketTerminal" e um "setSocketSerial")
					this.conexoes.remove(conexao.getIp());

					terminalExistente.setBalanca(balanca);
					terminalExistente.setPontoImpressao(pontoImpressao);
					terminalExistente.start();
					// Logs the IP with the scale brand and model; getModelo is not null-checked
					// here, unlike the other path.
					getListener().log(null, IIiIiiiiiIIII.IiiIIiiiiiiii("") + conexao.getIp() + IIiIiiiiiIIII.IiiIIiiiiiiii("") + balanca.getModelo().getMarca() + IIiIiiiiiIIII.IiiIIiiiiiiii("") + balanca.getModelo());
				}
			}catch (UnsupportedOperationException | ClassCastException | NullPointerException | IllegalThreadStateException ee) {
				getListener().log(null, new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getIp()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(conexao.getPorta()).toString());
				getListener().erro(null, ee);
				conexao.close();
			}
		}
	}


	private void inicializaConexao(ConexaoTerminal conexao) {
		// Logs the attempt before the handshake, so a connection that then fails to initialize is
		// still visible in the list.
		getListener().log(null, IIiIiiiiiIIII.IiiIIiiiiiiii("") + conexao.getIp() + IIiIiiiiiIIII.IiiIIiiiiiiii("") + conexao.getPorta());
		conexao.inicializa();
	}

	private JPanel getPanelCentral() {
		JPanel panel = new JPanel(new BorderLayout());
		// The list and the error pane are placed in one panel, with the close button in a footer
		// below it.
		panel.add(new JScrollPane(this.getLista()), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		panel.add(new JScrollPane(getTextErros()), IIiIiiiiiIIII.IiiIIiiiiiiii(""));

		JPanel general = new JPanel(new BorderLayout());
		general.add(panel, IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		general.add(getPanelRodape(), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		return general;
	}

	private JPanel getPanelRodape() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(getBotaoFechar());
		return panel;
	}

	/**
	 * The list and the other widgets are created lazily on first access and then reused.
	 */
	private JList<String> getLista() {
		if(lista == null) {
			lista = new JList<>();
			lista.setModel(getModel());
		}
		return lista;
	}

	private JTextArea getTextErros() {
		if(textErros == null) {
			textErros = new JTextArea();
			textErros.setEditable(false);
			textErros.setForeground(Color.RED);
		}

		return textErros;
	}

	private UnicoButton getBotaoFechar() {
		if(botaoFechar == null) {
			botaoFechar = new UnicoButton(IIiIiiiiiIIII.IiiIIiiiiiiii(""), IconesFactory.Botoes.FECHAR);
			botaoFechar.setText(IIiIiiiiiIIII.IiiIIiiiiiiii(""));
			botaoFechar.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ServidorTerminalEvlaRix.this.dispose();
					System.exit(0);
				}
			});
		}
		return botaoFechar;
	}

	/**
	 * Created on first use, so listener calls that arrive before the window is built still have a
	 * model to write to.
	 */
	private DefaultListModel<String> getModel() {
		if(model == null) {
			model = new DefaultDualListModel();
		}
		return model;
	}

	public TerminalListener getListener() {
		if(listener == null) {
			listener = new TerminalListener() {	
				// Listener calls come from the server and terminal threads, so the model is
				// changed only on the Swing event thread.
				private void addMsg(String msg){
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							getModel().addElement(msg);
							// Keeps at most 100 entries: adding the 101st removes the oldest at
							// index 0.
							if(getModel().size() > 100) {
								getModel().remove(0);
							}
						}
					});
				}
				@Override
				public void mensagem(MicroTerminal t, String msg) {
					String str = Util.formataDataHora(DataHoraFactory.getDataHora(), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
					str += IIiIiiiiiIIII.IiiIIiiiiiiii("");
					if(t != null) {
						str += IIiIiiiiiIIII.IiiIIiiiiiiii("") + t.getSocketTerminal().getIp() + IIiIiiiiiIIII.IiiIIiiiiiiii("");
					}
					str += msg;
					addMsg(str);
				}

				@Override
				public void erro(MicroTerminal t, Throwable thr) {
					// The stack trace goes to the terminal's own log when there is a terminal,
					// always to the server log, and replaces the error pane text.
					String stack = Util.getStackTrace(thr);
					if(t != null) {
						t.getLog().escreve(Log.ERROFATAL, new StringBuilder().insert(0, getThreadInfo(Thread.currentThread())).append(stack).toString());
					}
					log.escreve(Log.ERROFATAL, new StringBuilder().insert(0, getThreadInfo(Thread.currentThread())).append(stack).toString());

					SwingUtilities.invokeLater(() -> getTextErros().setText(stack));
				}

				@Override
				public void log(MicroTerminal t, String msg) {
					String str = Util.formataDataHora(DataHoraFactory.getDataHora(), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
					str += IIiIiiiiiIIII.IiiIIiiiiiiii("");
					if(t != null) {
						// With a terminal, its socket's IP is added to the displayed line.
						str += IIiIiiiiiIIII.IiiIIiiiiiiii("") + t.getSocketTerminal().getIp() + IIiIiiiiiIIII.IiiIIiiiiiiii("");
						t.getLog().escreve(Log.INFO, new StringBuilder().insert(0, getThreadInfo(Thread.currentThread())).append(msg).toString());
					}else {
						log.escreve(Log.INFO, new StringBuilder().insert(0, getThreadInfo(Thread.currentThread())).append(msg).toString());
					}
					str += msg;
					addMsg(str);
				}
			};
		}
		return listener;
	}

	/**
	 * Prefixes log lines with the writing thread's name and id, since many terminals log at once.
	 */
	private static String getThreadInfo(Thread t) {
		return new StringBuilder().insert(0, IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(t.getName()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).append(t.getId()).append(IIiIiiiiiIIII.IiiIIiiiiiiii("")).toString();
	}	

	private void iniciarConfiguracoesUnico() throws UnicoMensagemUsuarioException {

		// Pooled, auto-committing connections let each lookup run without explicit transactions.
		ConnectionSql.setUtilizaPoolConexao(true);
		ConnectionSql.setAutoCommit(true);

		// JIDE components require this license call before the look and feel is installed.
		Lm.verifyLicense(IIiIiiiiiIIII.IiiIIiiiiiiii(""), IIiIiiiiiIIII.IiiIIiiiiiiii(""), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		LookAndFeelFactory.installDefaultLookAndFeelAndExtension();

		UnicoProperties properties = new UnicoProperties();
		ConnectionSql.setConfiguraConexao(ConnectionSql.getParametroUnicoPropertiesUsuarioReplica(properties));

		boolean isConectou = ConnectionSql.conectaBancoDados();
		// Without a database connection startup stops with a user-facing message.
		if(!isConectou) {
			throw new UnicoMensagemUsuarioException(IIiIiiiiiIIII.IiiIIiiiiiiii(""), IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		}

		// Brings the database schema up to date before any business rules read from it.
		SGBDManager.getInstance().atualizarBase();

		// The server runs under a placeholder user with id -1 and an empty code.
		Usuario usuario = new Usuario();
		usuario.setId(-1l);
		usuario.setCodigo("");
		Filial filial = null;

		String codigoFilial = properties.getProperty(IIiIiiiiiIIII.IiiIIiiiiiiii(""));
		// A filial code from the properties is tried first; if it is empty or not found,
		// FilialRN.buscarFilial supplies the filial.
		if(!Util.stringNullOrEmpty(codigoFilial)) {
			filial = FilialRN.getInstance().buscarPorCodigo(codigoFilial);
		}
		if(filial == null) {
			filial = FilialRN.getInstance().buscarFilial();
		}
		Contexto.getInstance().setFilial(filial);
		Contexto.getInstance().setUsuario(usuario);
		LicencaManager.getInstance().carregarLicencas();

		// Property values must be loaded before the getPropriedadeInt reads below and in the
		// constructor.
		PropriedadeRN.getInstance().carregaValores(Contexto.getInstance().getSessao());

		int modeloBalanca = PropriedadeRN.getInstance().getPropriedadeInt(filial, 187);
		int balancaDividirPor = PropriedadeRN.getInstance().getPropriedadeInt(filial, 188);
		int balancaMultiplicarPor = PropriedadeRN.getInstance().getPropriedadeInt(filial, 189);
		int portaBalanca = PropriedadeRN.getInstance().getPropriedadeInt(filial, 192);

		if(modeloBalanca > 0) {
			//ESTA É A BALANÇA PRINCIPAL, OU SEJA, CASO TENHA CONFIGURAÇÕES ESPECÍFICAS FEITAS POR IP, ESTA FICA DESCONSIDERADA
			balancaConfigurada = new UnicoBalanca();
			balancaConfigurada.setModelo(ModeloBalanca.getPorId(modeloBalanca));
			balancaConfigurada.setDividePor(new BigDecimal(balancaDividirPor));
			balancaConfigurada.setMultiplicaPor(new BigDecimal(balancaMultiplicarPor));
			balancaConfigurada.setPortaSerial(portaBalanca);
		}

		// Releases the setup connection; later queries reopen one as needed.
		ConnectionSql.closeConnection();

	}

	public static void main(String[] args) {
		// The system type is set from the arguments before the flags below are read.
		UnicoSistema.determinaTipoSistema(args);
		if (args != null)
		{
			for (String arg : args)
			{
				// Arguments are lowercased, so the flag comparisons ignore case.
				arg = arg.toLowerCase();
				if (arg.equals(""))
				{
					UnicoSistema.setGnio(true);
				}
				if (arg.equals(IIiIiiiiiIIII.IiiIIiiiiiiii("")))
				{
					UnicoSistema.setPlus(true);
				}
			}
		}
		// The constructor does the whole startup and then runs the server loop on the main thread.
		new ServidorTerminalEvlaRix();
	}



}
