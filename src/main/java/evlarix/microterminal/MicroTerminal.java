/*
 * Runs one micro terminal session as a thread. It prompts the operator step by step to pick a
 * table or tab account, lock it, open it if needed, and add products with a quantity and optional
 * extras. run calls inicializa, which builds the step sequences from branch properties and starts
 * the serial scale thread. loop then polls the terminal connection every 100 ms and hands received
 * data to the subclass through trataBuffer. Each step is a pair: executaProximaLeitura advances
 * indiceLeituraAtual in the active leitura array and shows a prompt, and trataLeitura validates
 * the answer for that same index, then either repeats the prompt or advances. When a sequence runs
 * out, gravarDados saves the item, and reinicializaLeitura sends production, prints, unlocks and
 * restarts; weight state is shared with the scale thread through enviaPeso,
 * contadorSolicitacaoPeso and quantidade.
 */
package evlarix.microterminal;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.periferico.balanca.UnicoBalanca;
import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.sistema.PropriedadeRN;
import br.intelidata.commons.core.sql.ConnectionSql;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Log;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Embalagem;
import br.intelidata.commons.domain.pojo.Entidade;
import br.intelidata.commons.domain.pojo.Filial;
import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.OpcionalEntry;
import br.intelidata.commons.domain.pojo.PontoImpressao;
import br.intelidata.commons.domain.pojo.Produto;
import br.intelidata.commons.domain.pojo.Unidademedida;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;
import br.intelidata.commons.domain.pojo.enuns.TipoEstacaoEvlarix;
import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;
import br.intelidata.commons.domain.pojo.pafecf.ConfiguracaoPdv;
import br.intelidata.commons.domain.regranegocio.ControleRN;
import br.intelidata.commons.domain.regranegocio.IOpcionalRN;
import br.intelidata.commons.modulo.entidade.regranegocio.EntidadeRN;
import br.intelidata.commons.modulo.pdv.regranegocio.ConfiguracaoPdvRN;
import br.intelidata.commons.modulo.produto.regranegocio.EmbalagemRN;
import br.intelidata.commons.modulo.produto.regranegocio.ProdutoRN;
import br.intelidata.commons.modulo.produto.regranegocio.UnidademedidaRN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import evlarix.helper.ParametrosEvlarix;
import evlarix.helper.balanca.EtiquetaBalanca;
import evlarix.helper.balanca.EtiquetaBalancaParams;
import evlarix.helper.balanca.LeitorEtiquetaBalanca;
import evlarix.pojo.ContaCliente;
import evlarix.pojo.ContaClienteItem;
import evlarix.pojo.TipoContaCliente;
import evlarix.pojo.TravaConta;
import evlarix.regranegocio.ContaClienteItemRN;
import evlarix.regranegocio.ContaClienteRN;
import evlarix.regranegocio.MesaStatusRN;
import evlarix.regranegocio.TravaContaRN;
import evlarix.ww.ImpressaoNaoFiscal;

import unipaf.helper.EvlarixHelper;

import unnamed.iIIiiiiiiIIiiI;

abstract public class MicroTerminal extends Thread {

    /**
     * Step codes stored in the sequence arrays. None of them is zero, so a zero slot marks the end
     * of a sequence.
     */
    private static final int LEITURA_CONTA = 1;
    private static final int LEITURA_PESSOAS = 2;
    private static final int LEITURA_MESA = 3;
    private static final int LEITURA_GARCOM = 4;
    private static final int LEITURA_CLIENTE = 5;
    private static final int LEITURA_PRODUTO = 6;
    private static final int LEITURA_QUANTIDADE = 7;
    private static final int LEITURA_MENU = 8;
    private static final int LEITURA_SCROLL_ITENS = 9;
    private static final int LEITURA_MENU_OPCIONAIS = 10;
    private static final int LEITURA_SCROLL_OPCIONAIS = 11;
    
    /**
     * Step sequence for a new account, filled by inicializa. It is static, so every instance
     * shares it, and each inicializa call rewrites its leading slots. Slots never written stay 0,
     * which executaProximaLeitura reads as the end of the sequence.
     */
    private static int[] leiturasAberturaConta = new int[56];
    
    /**
     * Step sequence used when the typed account is already open: the account, then the waiter if
     * configured, then the item steps.
     */
    private static int[] leiturasRegistroConsumo = new int[56];
    
    /**
     * Sequence used after an item is saved, so the operator keeps adding items to the same
     * account. Its length of 4 ends it: index 4 is past the array and yields operacao 0, which
     * saves the item.
     */
    private static int[] leituraProdutoQuantidade = new int[] 
            { LEITURA_PRODUTO, LEITURA_QUANTIDADE, LEITURA_MENU_OPCIONAIS,
            LEITURA_SCROLL_OPCIONAIS };
            
     /**
      * Milliseconds without received data before loop ends the session. TIME_ALIVE is the idle
      * time after which alive is sent, once.
      */
     public static final long TIME_OUT = 40000;// 40 seg.
     public static final long TIME_ALIVE = 30000;// 30 seg.
    /**
     * Time of the last received data, or of inicializa. getPeriodo measures idleness from it.
     */
    private long tempo;
    /**
     * Position in leitura of the step being answered. It starts at -1, so the first
     * executaProximaLeitura lands on slot 0, the account prompt.
     */
    private int indiceLeituraAtual = -1;
    /**
     * Active step sequence. trataLeituraConta, gravarDados, reinicializaLeitura and the lock check
     * in executaProximaLeitura switch it between the three arrays.
     */
    private int[] leitura = leiturasAberturaConta;
    /**
     * True while the current account still has to be created by abrirConta when the sequence ends.
     */
    private boolean aberturaConta;
    private ContaCliente conta;
    /**
     * Account number as stored. In tab mode it already includes the getDeltaComanda_ offset added
     * by trataLeituraConta.
     */
    private Long numeroConta;
    private int numeroPessoas;
    private Long numeroMesa;
    private Entidade garcom;
    private Entidade cliente;
    private Produto produto;
    private List<OpcionalEntry> opcionais;
    private Unidademedida unidadeMedida;
    private Embalagem embalagem;
    BigDecimal quantidade;
    private TerminalListener listener;
    private boolean encerrarConexao;
    private boolean envioAlive;
    private ConexaoTerminal socketTerminal;
    private ConexaoTerminal socketSerial;
    /**
     * Created lazily by getThreadPesoBalanca and started only when a serial connection is set.
     */
    private Thread threadPesoBalanca;
    /**
     * Set while a weight is awaited. It is volatile because loop and the scale thread both read
     * and clear it.
     */
    volatile boolean enviaPeso;
    /**
     * Number of weight requests. It starts at 1, and any value above 3 makes the waiting side fall
     * back to typed entry.
     */
    int contadorSolicitacaoPeso;
    /**
     * Raw scale reply received over the terminal connection. setProtocoloBalanca sets it and loop
     * parses it.
     */
    private String protocoloBalanca;
    UnicoBalanca balanca;
    private PontoImpressao pontoImpressao;
    private LeitorEtiquetaBalanca leitorEB;
    private ListagemItemConta listagemItem;
    private ListagemOpcionalProduto listagemOpcional;
    private boolean controlePorContaCliente;
    private Long numeroMesas;
    private Log log;
    private EtiquetaBalanca etiquetaBalanca;
    
    public MicroTerminal(TerminalListener listener) {
        this.listener = listener;
    }
    
    /**
     * Must run on this thread before loop, and the terminal connection must already be set,
     * because the log name uses its IP. The sequences come from branch boolean properties. For
     * example, with tab control, table reading and customer reading on and both waiter flags off,
     * leiturasAberturaConta becomes account, table, customer, menu, item scroll, product,
     * quantity, optionals menu, optionals scroll, then zeros.
     */
    protected void inicializa() {
        final Filial filial = Contexto.getInstance().getFilial();
        /*
         * Propriedades da filial que definem quais leituras são feitas.
         */
        final boolean leituraGarcom;
        leituraGarcom = PropriedadeRN.getInstance().
                getPropriedadeBoolean(filial, 119);
        
        final boolean leituraCliente;
        leituraCliente = PropriedadeRN.getInstance().
                getPropriedadeBoolean(filial, 158);
        
        final boolean leituraGarcomConsumo;
        leituraGarcomConsumo = PropriedadeRN.getInstance().
                getPropriedadeBoolean(filial, 125);
        
        final boolean leituraPessoas;
        leituraPessoas = PropriedadeRN.getInstance().getPropriedadeBoolean(filial, 118);
        
        final boolean leituraMesa;
        leituraMesa = PropriedadeRN.getInstance().
                getPropriedadeBoolean(filial, 159);
        controlePorContaCliente = PropriedadeRN.getInstance().
                getPropriedadeBoolean(filial, 129);
        
        numeroMesas = PropriedadeRN.getInstance().
                getPropriedadeLong(filial, 115);
        int i = 0;
        
        leiturasAberturaConta[i++] = LEITURA_CONTA;
        
        // Table and people steps exclude each other: the table step exists only under tab control,
        // and the people step only without it.
        if (controlePorContaCliente && leituraMesa) {
            leiturasAberturaConta[i++] = LEITURA_MESA;
        }
        
        if (!controlePorContaCliente && leituraPessoas) {
            leiturasAberturaConta[i++] = LEITURA_PESSOAS;
        }
        
        // The waiter is asked at opening if either waiter property is set, but at consumption only
        // when leituraGarcomConsumo is set.
        if (leituraGarcom || leituraGarcomConsumo) {
            leiturasAberturaConta[i++] = LEITURA_GARCOM;
        }
        
        if (leituraCliente && controlePorContaCliente) {
            leiturasAberturaConta[i++] = LEITURA_CLIENTE;
        }
        
        leiturasAberturaConta[i++] = LEITURA_MENU;
        leiturasAberturaConta[i++] = LEITURA_SCROLL_ITENS;
        leiturasAberturaConta[i++] = LEITURA_PRODUTO;
        leiturasAberturaConta[i++] = LEITURA_QUANTIDADE;
        leiturasAberturaConta[i++] = LEITURA_MENU_OPCIONAIS;
        leiturasAberturaConta[i++] = LEITURA_SCROLL_OPCIONAIS;
        
        i = 0;
  
        leiturasRegistroConsumo[i++] = LEITURA_CONTA;
        
        if (leituraGarcomConsumo) {
            leiturasRegistroConsumo[i++] = LEITURA_GARCOM;
        }
        
        leiturasRegistroConsumo[i++] = LEITURA_MENU;
        leiturasRegistroConsumo[i++] = LEITURA_SCROLL_ITENS;
        leiturasRegistroConsumo[i++] = LEITURA_PRODUTO;
        leiturasRegistroConsumo[i++] = LEITURA_QUANTIDADE;
        leiturasRegistroConsumo[i++] = LEITURA_MENU_OPCIONAIS;
        leiturasRegistroConsumo[i++] = LEITURA_SCROLL_OPCIONAIS;

        // Scale label parameters are read from the PDV configuration. Integer.parseInt throws on a
        // missing or non-numeric value, which ends run and closes the session.
        EtiquetaBalancaParams params = new EtiquetaBalancaParams();


        params.tipo = Integer.parseInt(ConfiguracaoPdvRN.getInstance().
            buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));
        params.digitoIdentificacao = ConfiguracaoPdvRN.getInstance().
            buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        params.tamanhoCodigo = Integer.parseInt(ConfiguracaoPdvRN.getInstance().
            buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));
        // Any value above zero turns descondideraZerosEsquerda on.
        params.descondideraZerosEsquerda = Integer.parseInt(ConfiguracaoPdvRN.getInstance().
            buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))) > 0;
        params.tamanhoValor = Integer.parseInt(ConfiguracaoPdvRN.getInstance().
            buscarValorPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")));
        
        leitorEB = new LeitorEtiquetaBalanca(params);
        listagemItem = new ListagemItemConta(this);
        listagemOpcional = new ListagemOpcionalProduto(this);
        opcionais = new ArrayList<OpcionalEntry>();
        log = new Log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + getSocketTerminal().getIp()
            + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + 
            Util.formataData(DataHoraFactory.getData(), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))
            + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        // The idle clock starts here, so the first timeout counts from initialisation.
        tempo = System.currentTimeMillis();
        // The weight thread runs only with a serial scale. Otherwise loop itself requests the
        // weight over the terminal connection.
        if (getSocketSerial() != null) {
            getThreadPesoBalanca().start();
        }
    }
    
    @Override
    public void run() {
        try {
            inicializa();
            loop();
        } catch (Throwable t) {
            erro(t);
        } finally {
            ConnectionSql.closeConnection();
            close();
        }
    }

    private void close() {
        socketTerminal.close();
        if (socketSerial != null) {
            socketSerial.close();
        }
    }
    
    /**
     * Leaves only by returning on a closing request or a timeout, or through a thrown exception.
     */
    private void loop() {
        while (true) {
            /*
             * Faz a leitura de peso a cada 1000ms
             */
            if (enviaPeso && getSocketSerial() == null) {
                if (contadorSolicitacaoPeso > 3) {
                    /*
                     * não conseguiu conexão. 
                     * Faça a leitura da quantidade manualmente.
                     */
                    enviaPeso = false;
                    leQuantidade(false);
                } else {
                    contadorSolicitacaoPeso++;
                    log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                    solicitaPeso();
                    Util.espera(1000);
                }
            }
            
            // The closing request and the timeout are checked only when nothing is pending, so
            // data that has arrived is processed first.
            if (!getSocketTerminal().isPronto()) {
                if (isEncerrarConexao()) {
                    return;
                }
                
                if (isTimeOut()) {
                    log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                    return;
                }                
            } else {
                envioAlive = false;// se recebeu dado, o alive pode ser enviado novamente
                /*
                 * Há dados no buffer, portanto, o tempo se reinicia
                 */                
                tempo = System.currentTimeMillis();
                getSocketTerminal().le();
                // Synchronized so that trataBuffer, and the step flow it drives, can't run at the
                // same time as the scale thread's synchronized calls to leQuantidade and
                // executaProximaLeitura.
                synchronized (this) {
                    trataBuffer();
                }
                
                /*
                 * Caso a leitura de peso esteja ativa
                 */
                if (enviaPeso && getSocketSerial() == null && !Util.stringNullOrEmpty(protocoloBalanca)) {
                    log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + protocoloBalanca);
                    final int inicio = protocoloBalanca.indexOf(getBalanca().getInicioProtocolo());
                    final int fim = protocoloBalanca.indexOf(getBalanca().getFimProtocolo());
                    if (inicio > -1 && fim > -1) {
                        BigDecimal peso = getBalanca().getPeso(protocoloBalanca);
                        if (peso.compareTo(BigDecimal.ZERO) > 0) {
                            quantidade = peso;
                            enviaPeso = false;
                            executaProximaLeitura();
                        }
                    }
                }
            }
            
            Util.espera(100);
        }
    }
    
    /**
     * @return true se o tempo limite sem dados foi excedido.
     */
    protected boolean isTimeOut() {
        // Example: at 31 s idle, alive is sent once and the method returns false. At 35 s it
        // returns false without resending. At 41 s it returns true and loop ends the session. loop
        // resets envioAlive whenever data arrives.
        final long periodo = getPeriodo();
        if (periodo > TIME_OUT) {
            /*
             * Já deu o tempo.
             */
            return true;
        }
        
        if (periodo > TIME_ALIVE && !envioAlive) {
            /*
             * Envia o alive somente uma vez.
             */
            this.envioAlive = true;
            alive();
        }
        
        return false;
    }

    /**
     * @param socket
     *          conexão do terminal.
     * @return {@link boolean} true se for serial.
     */
    public boolean isSocketSerial(ConexaoTerminal socket) {
        /*
         * Não é serial por enquanto.
         */
        return false;
    }
        
    public ConexaoTerminal getSocketTerminal() {
        return socketTerminal;
    }

    public void setSocketTerminal(ConexaoTerminal socketTerminal) {
        this.socketTerminal = socketTerminal;
    }

    public ConexaoTerminal getSocketSerial() {
        return socketSerial;
    }

    public void setSocketSerial(ConexaoTerminal socketSerial) {
        this.socketSerial = socketSerial;
    }

    /**
     * Milliseconds since the last received data.
     */
    protected long getPeriodo() {
        return System.currentTimeMillis() - tempo;
    }
    
    /**
     * Prompt without a mask.
     */
    protected void le(String mensagem) {
        le(mensagem, false);
    }
    
    /**
     * Header for the waiter, customer and product prompts, chosen by whether the account is being
     * opened.
     */
    protected void escreveAberturaContaOuRegistroConsumo() {
        if (aberturaConta) {
            escreveAberturaConta();
        } else {
            escreveRegistroConsumo();
        }
    }
    
    /**
     * Shows the product name cut by Util.left to 25 characters, as the header of the quantity
     * prompts.
     */
    private void escreveProduto(Produto p) {
        limpaTela();
        escreve(Util.left(p.getNome(), 25));
        crlf();
    }
    
    /**
     * In tab mode the stored number minus getDeltaComanda_ is shown, so the operator sees the
     * number they typed. With an offset of 1000, a stored 1025 shows as 25.
     */
    private void escreveAberturaConta() {
        limpaTela();
        escreve(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + (controlePorContaCliente ? iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")
            : iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")) + 
            (controlePorContaCliente ? (numeroConta - ParametrosEvlarix.get().getDeltaComanda_()) : numeroConta));
        crlf();        
    }
    
    private void escreveRegistroConsumo() {
        limpaTela();
        escreve(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + (controlePorContaCliente ? iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")
            : iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")) + 
            (controlePorContaCliente ? (numeroConta - ParametrosEvlarix.get().getDeltaComanda_()) : numeroConta));
        crlf();
    }
    
    /**
     * The 2-second pause keeps the warning visible before the caller's next prompt clears the
     * screen.
     */
    private void escreveAdvertencia(String advertencia) {
        limpaTela();
        escreve(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        crlf();
        escreve(advertencia);
        Util.espera(2000);
    }
    
    /**
     * Reset at each account prompt. The quantity goes back to 1, so an item without a typed
     * quantity counts as one unit, and the chosen optionals are emptied.
     */
    private void zerarVariavies() {
        aberturaConta = false;
        conta = null;
        produto = null;
        garcom = null;
        unidadeMedida = null;
        embalagem = null;
        numeroConta = 0L;
        numeroPessoas = 0;
        quantidade = BigDecimal.ONE;
        etiquetaBalanca = null;
        opcionais.clear();
    }
        
    /**
     * Start of every cycle: clears the per-account state and prompts for the number. The prompt
     * differs between tab and table control.
     */
    protected void leConta() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        zerarVariavies();
        limpaTela();
        escreve("");        
        crlf();
        if (controlePorContaCliente) {
            le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            return;
        }
        
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }
        
    /**
     * Validates the number, locks it for this terminal's IP and picks the sequence. Every
     * rejection warns and returns to leConta, with the index still on the account step.
     */
    private void trataLeituraConta(String ibuffer) {
        logValorRecebido(ibuffer);
        
        numeroConta = Util.string2Long(ibuffer);
        // A zero or negative number is rejected.
        if (numeroConta.compareTo(0L) <= 0) {
            escreveAdvertencia((controlePorContaCliente ? iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")
                : iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("")) + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leConta();
            return;
        }
        
        /*
         * Conta por mesa: o número não pode passar do número de mesas.
         */
        if (!controlePorContaCliente && numeroConta.compareTo(numeroMesas) > 0) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leConta();
            return;
        }
        
        /*
         * Conta por mesa e bloqueio ativo
         */
        if (!controlePorContaCliente && MesaStatusRN.getInstance().
                isMesaBloqueada(numeroConta, Contexto.getInstance().getSessao().getIdFilial())) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leConta();
            return;
        }
        
        /*
         * Comanda por cliente.
         */
        if (controlePorContaCliente) {
            // In tab mode the typed number must not exceed getDeltaDelivery_. Only after that
            // check is getDeltaComanda_ added, so all later lookups, locking and saving use the
            // offset number.
            if (numeroConta > ParametrosEvlarix.get().getDeltaDelivery_()|| numeroConta <= 0) {
                escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                leConta();
                return;
            }
            
            numeroConta = numeroConta + ParametrosEvlarix.get().getDeltaComanda_();
        }
        
        final String estacao = getSocketTerminal().getIp();
        final TipoEstacaoEvlarix tipoEstacao = TipoEstacaoEvlarix.MICRO_TERMINAL;
        /*
         * Só é possível abrir ou consumir uma conta quando a mesma estiver travada por este terminal.
         */
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + numeroConta);
        // The returned lock is compared with this terminal's IP and station type. Only a match
        // lets the session continue.
        final TravaConta travaConta = TravaContaRN.travarConta(numeroConta, 
                estacao, 
                tipoEstacao, 
                Contexto.getInstance().getSessao());
        
        if (travaConta.getEstacao().equals(estacao) && travaConta.getTipoEstacao().equals(tipoEstacao)) {
            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            conta = ContaClienteRN.getInstance().buscarContaEmAberto(numeroConta, Contexto.getInstance().getSessao().getIdFilial());
            // With no open account, the opening sequence is used and abrirConta runs at its end.
            // Otherwise items go to the existing account through the consumption sequence. The
            // index stays at 0, the account slot of both arrays, so the next step is slot 1.
            if (conta == null) {
                aberturaConta = true;
                //Abertura da Conta
                leitura = leiturasAberturaConta;
            } else {
                aberturaConta = false;
                leitura = leiturasRegistroConsumo;
            }                    
            executaProximaLeitura();
            return;
        } 
        
        /*
         * A conta está travada por outra estação.
         */
        escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        leConta();
    }
    
    private void leNumeroPessoas() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        escreveAberturaConta();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }
    
    /**
     * An empty answer means one person. Accepted values run from 1 to 100, and null repeats the
     * prompt.
     */
    private void trataLeituraNumeroPessoas(String ibuffer) {
        logValorRecebido(ibuffer);
        
        if (ibuffer == null) {
            leNumeroPessoas();
            return;
        }
        
        if (ibuffer.isEmpty()) {
            numeroPessoas = 1;
        } else {
            numeroPessoas = Util.string2int(ibuffer);
        }
        
        if (numeroPessoas <= 0 || numeroPessoas > 100) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leNumeroPessoas();
            return;
        } 
        
        executaProximaLeitura();
    }
    
    private void leNumeroMesa() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        escreveAberturaConta();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }
    
    /**
     * Null or a parsed zero repeats the prompt.
     */
    private void trataLeituraNumeroMesa(String ibuffer) {
        logValorRecebido(ibuffer);
        
        if (ibuffer == null) {
            leNumeroMesa();
            return;
        }
        
        numeroMesa = Util.string2Long(ibuffer);
        if (numeroMesa == 0) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leNumeroMesa();
            return;
        } 
        
        executaProximaLeitura();
    }

    private void leGarcom() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        escreveAberturaContaOuRegistroConsumo();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }

    /**
     * With no account yet, incrementing here and again in executaProximaLeitura skips both the
     * menu and the item scroll, landing on the product prompt.
     */
    private void leMenu() {
        
        if (conta == null) {
            indiceLeituraAtual++;
            executaProximaLeitura();
            return;
        }
        
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        limpaTela();
        escreve("");        
        crlf();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }
    
    /**
     * The code is accepted only if it names an entity whose getRepresentante() equals 1.
     */
    private void trataLeituraGarcom(String ibuffer) {
        logValorRecebido(ibuffer);
        
        garcom = EntidadeRN.getInstance().buscarPorCodigo(ibuffer);
        if (garcom == null || !garcom.getRepresentante().equals(1)) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leGarcom();
            return;
        } 
        
        executaProximaLeitura();
    }
    
    private void leCliente() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        escreveAberturaContaOuRegistroConsumo();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }

    /**
     * Any existing entity is accepted as customer.
     */
    private void trataLeituraCliente(String ibuffer) {
        logValorRecebido(ibuffer);
        
        cliente = EntidadeRN.getInstance().buscarPorCodigo(ibuffer);
        if (cliente == null) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leCliente();
            return;
        } 
        
        executaProximaLeitura();
    }

    /**
     * An empty answer skips the item list and goes to the product prompt, the same way leMenu
     * does. The listing option shows the items, and any other answer warns and repeats the menu.
     */
    private void trataLeituraMenu(String ibuffer) {
        if (Util.stringNullOrEmpty(ibuffer) || ibuffer.equals("")) {
            indiceLeituraAtual++;
            executaProximaLeitura();
            return;
        }
        
        if (ibuffer.equals("")) {
            listarItens();
            return;
        }
        
        escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        leMenu();
    }
    
    /**
     * Moves the index onto the scroll step, so later answers page through the list through
     * trataLeitura.
     */
    private void listarItens() {
        indiceLeituraAtual++;
        listagemItem.carregarItens(conta);
        listagemItem.avancarPagina();
    }
    protected void leProduto() {
        log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        escreveAberturaContaOuRegistroConsumo();
        le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
    }
   
    /**
     * Lookup order is scale label, EAN, package barcode, reference, then product code, and the
     * first match wins. A package barcode match also sets embalagem, whose unit then replaces the
     * product's unit.
     */
    private void trataLeituraProduto(String ibuffer) {
        logValorRecebido(ibuffer);
       
        if (Util.stringNullOrEmpty(ibuffer)) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leProduto();
            return;
        }
        
        // Cleared so that values from the previous item don't carry into this lookup.
        embalagem = null;
        produto = null;
        
        /*
         * Um produto pode ser uma etiqueta balança.
         */
        etiquetaBalanca = leitorEB.lerEtiqueta(Contexto.getInstance().getSessao(), ibuffer);
        // A label also supplies the quantity, which leQuantidade then accepts without prompting.
        if (etiquetaBalanca != null) {
            produto = etiquetaBalanca.produto;
            quantidade = etiquetaBalanca.quantidade;
        }
        
        /*
         * Codigo EAN do produto.
         */
        if (produto == null) {
            produto = ProdutoRN.getInstance().buscarPorEan(ibuffer);
        }
        
        /*
         * Codigo barras das embalagens
         */
        if (produto == null) {
            produto = ProdutoRN.getInstance().buscarPorCodigoBarrasEmbalagem(ibuffer);
            embalagem = EmbalagemRN.getInstance().buscarPorCodigoBarras(ibuffer);
        }
        
        // When buscarPorChave returns null, the value stays empty and the reference lookup below
        // runs.
        String valorConfigReferencia = "";
        final ConfiguracaoPdv config = ConfiguracaoPdvRN.getInstance().
                buscarPorChave(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        if (config != null) {
            valorConfigReferencia = config.getValor();
        }
        
        /*
         * Codigo de referencia do produto.
         */
        if (produto == null && valorConfigReferencia.equals("")) {
            produto = ProdutoRN.getInstance().buscarPorReferencia(ibuffer);
        }
        
        /*
         * Por codigo do produto
         */
        if (produto == null) {
            produto = ProdutoRN.getInstance().buscarPorCodigo(ibuffer);
        }
        
        /*
         * Não achou
         */
        if (produto == null) {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leProduto();
            return;
        } else {
            /*
             * Somente os produtos de venda pelo Evlarix
             */
            if (!produto.isVenderNoEvlarix()) {
                escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                leProduto();
                return;
            }
        }
        
        // The unit decides how many decimal places trataLeituraQuantidade accepts.
        if (embalagem == null) {
            unidadeMedida = UnidademedidaRN.getInstance().buscarPorId(produto.getIdUnidadeMedida());
        } else {
            unidadeMedida = UnidademedidaRN.getInstance().buscarPorId(embalagem.getIdUnidadeMedida());            
        }
        
        executaProximaLeitura();
    }
    
    /**
     * Lê a quantidade ou interage com o usuário quando a balança estiver envolvida
     * @param produtoPesavel
     *          {@link boolean} true para solicitar o peso à balança, se houver
     */
    final void leQuantidade(boolean produtoPesavel) {
        /*
         * Caso tenha sido definida uma quantidade por etiqueta de balança.
         */
        if (this.etiquetaBalanca != null) {
            // The quantity was already set from the label in trataLeituraProduto, so this step
            // moves on without a prompt.
            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + etiquetaBalanca.quantidade + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            executaProximaLeitura();
        } else if (produtoPesavel && getBalanca() != null) {
            /*
             * Lendo o peso da balança
             */
            enviaPeso = true;
            // No typed prompt is issued here. The answer comes from the scale, through either the
            // serial thread or protocoloBalanca in loop, and both fall back to leQuantidade(false)
            // after three requests. protocoloBalanca is cleared so an earlier reply isn't reused.
            contadorSolicitacaoPeso = 1;
            protocoloBalanca = null;
            escreveProduto(produto);
            escreve(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        } else {
            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            escreveProduto(produto);
            le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        }
    }
    
    /**
     * The thread lives while the terminal thread is alive.
     */
    private Thread getThreadPesoBalanca() {
        if (threadPesoBalanca == null) {
            threadPesoBalanca = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Termina junto com a conexão do terminal
                    while (MicroTerminal.this.isAlive()) {
                        // Polls every 500 ms while no weight is awaited.
                        if (!enviaPeso) {
                            Util.espera(500);
                            continue;
                        }
                        
                        if (contadorSolicitacaoPeso > 3) {
                            /*
                             * Não conseguiu conexão. Faça a leitura da quantidade manualmente.
                             */
                            synchronized (MicroTerminal.this) {
                                // Rechecked under the monitor, because loop or
                                // executaProximaLeitura may have cleared enviaPeso since the
                                // unsynchronized check.
                                if (enviaPeso && contadorSolicitacaoPeso > 3) {
                                    enviaPeso = false;
                                    leQuantidade(false);
                                }
                            }
                            continue;
                            
                        } else {
                            contadorSolicitacaoPeso++;
                            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                            // Writes the scale's request bytes, waits one second, then reads one
                            // reply if any is ready.
                            getSocketSerial().grava(balanca.getBytesRequisicao());
                            Util.espera(1000);
                            if (getSocketSerial().isPronto()) {
                                getSocketSerial().le();
                                String buffer = getSocketSerial().getString();

                                log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + buffer);
                                BigDecimal peso = balanca.getPeso(buffer);
                                synchronized (MicroTerminal.this) {
                                    // A weight is taken only if it is positive and the wait wasn't
                                    // cancelled in the meantime. limparBufferEdicao is a hook that
                                    // does nothing unless a subclass overrides it.
                                    if (enviaPeso && peso.compareTo(BigDecimal.ZERO) > 0) {
                                        limparBufferEdicao();
                                        quantidade = peso;
                                        enviaPeso = false;
                                        executaProximaLeitura();
                                    }
                                }
                            }
                            continue;
                        }
                    }
                    // Runs after the terminal thread has ended and releases this thread's SQL
                    // connection.
                    ConnectionSql.closeConnection();
                }
            });
        }
        
        return threadPesoBalanca;
    }
    
    /**
     * An empty answer means one unit. With a unit of 2 decimal places, 1.25 passes and 1.255
     * (scale 3) is rejected, as are 0 and values above Util.CEM. A rejection returns to typed
     * entry.
     */
    private void trataLeituraQuantidade(String ibuffer) {
        logValorRecebido(ibuffer);
       
        if (ibuffer.isEmpty()) {
            quantidade = BigDecimal.ONE;
        } else {
            // One character sequence is replaced by another before string2BigDecimal parses the
            // text.
            if (ibuffer.contains(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""))) {
                ibuffer = ibuffer.replace(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""), iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            }                        
            
            quantidade = Util.string2BigDecimal(ibuffer);
        }
        
        if (quantidade.compareTo(BigDecimal.ZERO) <= 0 || quantidade.compareTo(Util.CEM) > 0 || 
            quantidade.scale() > unidadeMedida.getCasasdecimais().intValue()) 
        {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leQuantidade(false);
            return;
        } 
        
        executaProximaLeitura();
    }
        
    /**
     * Reached when the sequence runs out (operacao 0). aberturaConta is cleared before abrirConta,
     * so later passes only add items. A failed opening or insert ends the cycle through
     * reinicializaLeitura. After a successful insert, the short product sequence restarts at index
     * -1, so the next prompt asks for another product for the same account.
     */
    private void gravarDados() {
        if (aberturaConta) {
            aberturaConta = false;
            if (abrirConta() == null) {
                reinicializaLeitura();
                return;
            }
        }
        
        if (conta != null) {
            if (incluirItem()) {
                indiceLeituraAtual = -1;
                leitura = leituraProdutoQuantidade;
                executaProximaLeitura();
            } else {
                reinicializaLeitura();
            }
        }        
    }
    
    /**
     * @return {@link boolean} true se a inclusão do item foi bem sucedida.
     */
    private boolean incluirItem() {
        // Runs in one transaction. Only UnicoMensagemUsuarioException is caught here, which rolls
        // back, reports and warns; other exceptions propagate to the caller.
        boolean sucesso = false;
        try {
            ConnectionSql.inicioTransacao();
            final ContaClienteItem item = new ContaClienteItem();
            Long idEmbalagem = embalagem == null ? null : embalagem.getId();
            item.setProduto(Contexto.getInstance().getSessao(), produto, quantidade, idEmbalagem);
            item.setUnidade(unidadeMedida);
            item.setGarcom(garcom);
            IOpcional opc;
            
            // Chosen optionals are resolved by id, and ids no longer found are skipped. The list
            // is cleared so the next item starts with none.
            for (OpcionalEntry e : opcionais) {
                opc = IOpcionalRN.buscarPorId(e.getIdOpcional());
                if (opc != null) {
                    item.addOpcional(e.getComSem(), opc);
                }
            }
            opcionais.clear();
            
            /*
             * Caso o item ainda não tenha sido salvo no banco.
             */
            if (item.getId() == null) {
                ContaClienteRN.getInstance().incluirItemDaConta(
                        Contexto.getInstance().getSessao(), 
                        conta.getId(), 
                        item);
            } else {
                ContaClienteRN.getInstance().alterarItemDaConta(
                        Contexto.getInstance().getSessao(), 
                        conta.getId(), 
                        item); 
            }
            ConnectionSql.commit();
            sucesso = true;
        } catch (UnicoMensagemUsuarioException ex) {
            ConnectionSql.rollback();
            erro(ex);
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        } 
        
        return sucesso;
    }
    
    /**
     * Abre uma conta com os seguintes dados: garçom, cliente, número da mesa, 
     * número de pessoas
     */
    private Long abrirConta() {
        Long idConta = null;
        try {
            
            // A missing waiter or customer is stored as id 0, with a null customer name and code.
            Long idGarcom = garcom != null ? garcom.getId().longValue() : 0L;
            Long idCliente =  cliente != null ? cliente.getId().longValue() : 0L;
            String nomeCliente = cliente != null ? cliente.getNome() : null;
            String codigoCliente = cliente != null ? cliente.getCodigo() : null;
            
            conta = new ContaCliente();
            conta.setNumeroConta(numeroConta);
            conta.setIdGarcom(idGarcom);
            conta.setIdCliente(idCliente);
            conta.setNomeCliente(nomeCliente);
            conta.setCodigoCliente(codigoCliente);
            conta.setNumeroPessoas(numeroPessoas);
            conta.setMesaComanda(numeroMesa);
            conta.setTipo(TipoContaCliente.RESTAURANTE);
            conta.setAbertaOffline(ControleRN.getInstance().isServidorPdvSecundario());
            conta.setTipoPedido(controlePorContaCliente ? TipoPedidoEvlarix.COMANDA :  TipoPedidoEvlarix.MESA);
            conta.setHash(null);
            
            ConnectionSql.inicioTransacao();
            idConta = ContaClienteRN.getInstance().abrirConta(Contexto.getInstance().getSessao(), conta, null);
            // The account is reloaded by id, so later steps such as reinicializaLeitura work on
            // the stored record.
            conta = ContaClienteRN.getInstance().buscarPorId(idConta);
            ConnectionSql.commit();
        } catch (UnicoMensagemUsuarioException e) {
            ConnectionSql.rollback();
            // conta is set to null so gravarDados skips the item insert, and the caller gets null.
            conta = null;
            erro(e);
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        }
        
        return idConta;
    }
      
    /**
     * Routes an answer to the handler of the current step, so executaProximaLeitura must already
     * have set a valid index. In the item scroll step, any answer shows the next page.
     */
    protected void trataLeitura(String ibuffer) {
        switch (leitura[indiceLeituraAtual]) {
            case LEITURA_CONTA             : trataLeituraConta(ibuffer); break;
            case LEITURA_GARCOM            : trataLeituraGarcom(ibuffer); break;
            case LEITURA_CLIENTE           : trataLeituraCliente(ibuffer); break;
            case LEITURA_PESSOAS           : trataLeituraNumeroPessoas(ibuffer); break;
            case LEITURA_MESA              : trataLeituraNumeroMesa(ibuffer); break;
            case LEITURA_MENU              : trataLeituraMenu(ibuffer); break;
            case LEITURA_PRODUTO           : trataLeituraProduto(ibuffer); break;
            case LEITURA_QUANTIDADE        : trataLeituraQuantidade(ibuffer); break;
            case LEITURA_SCROLL_ITENS      : listagemItem.avancarPagina(); break;
            case LEITURA_MENU_OPCIONAIS    : trataLeituraMenuOpcionais(ibuffer); break;
            case LEITURA_SCROLL_OPCIONAIS  : trataLeituraScrollOpcionais(ibuffer); break;
        }
    }
    
    /**
     * Closes the cycle. With an account, it generates production orders by the account hash in a
     * transaction, then prints the order with all its items at pontoImpressao. Any failure is
     * rolled back and reported. The lock is released whenever a number is set, and the opening
     * sequence then restarts at leConta.
     */
    protected void reinicializaLeitura() {
        try {
            if (conta != null) {
                log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                ConnectionSql.inicioTransacao();
                ContaClienteRN.getInstance().gerarOrdemDeProducaoPorHashConta(Contexto.getInstance().getSessao(), conta.getHash());
                ConnectionSql.commit();
                
                log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                final List<ContaClienteItem> itens = ContaClienteItemRN.getInstance().buscarListaPorConta(conta.getId());
                // This local cliente hides the field and is read from the account's customer id.
                final Entidade cliente = EntidadeRN.getInstance().buscarPorId(conta.getIdCliente());
                ImpressaoNaoFiscal.imprimirPedido(Contexto.getInstance().getSessao(), conta, itens, cliente, false, pontoImpressao, 1);
            }
        } catch (Throwable t) {
            ConnectionSql.rollback();
            erro(t);
        } finally {
            if (!Util.longNullOuZero(numeroConta)) {
                log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + numeroConta);
                
                TravaContaRN.destravarConta(numeroConta, Contexto.getInstance().getSessao());
            } 
        }
        
        indiceLeituraAtual = -1;
        leitura = leiturasAberturaConta;
        executaProximaLeitura();
    }
    
    /**
     * A net step back of one: the index drops by 2 and executaProximaLeitura adds 1. From index 3
     * it prompts step 2; from 0 it clamps to -1 and repeats step 0.
     */
    protected void executaLeituraAnterior() {
        indiceLeituraAtual -= 2;
        if (indiceLeituraAtual < 0) {
            indiceLeituraAtual = -1;
        }
        executaProximaLeitura();
    }
    
    /**
     * Before each step the account's lock is read again. If the lock is gone or belongs to another
     * station, the session resets to the opening sequence with no account number, so the increment
     * below lands on the account prompt.
     */
    protected void executaProximaLeitura() {
        
        /*
         * Se houver uma conta em uso, verificar se a mesma continua travada por este terminal.
         */
        if (!Util.longNullOuZero(numeroConta)) {
            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + numeroConta);

            boolean encerrarOperacao = false;
            TravaConta travaConta;

            final String estacao = getSocketTerminal().getIp();
            final TipoEstacaoEvlarix tipoEstacao = TipoEstacaoEvlarix.MICRO_TERMINAL;

            travaConta = TravaContaRN.getInstance().buscarPorConta(numeroConta);
            if (travaConta == null) {
                encerrarOperacao = true;
                /*
                 * A trava da conta foi removida
                 */
                escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            } else {
                /*
                 * Está travada por outra estação?
                 */
                if (!travaConta.getEstacao().equals(estacao) || 
                        !travaConta.getTipoEstacao().equals(tipoEstacao)) 
                {
                    encerrarOperacao = true;
                    escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
                }
            }

            if (encerrarOperacao) {
                indiceLeituraAtual = -1;
                leitura = leiturasAberturaConta;
                numeroConta = null;
            }
        }
                
        // Any step change cancels a pending weight wait.
        enviaPeso = false;
        indiceLeituraAtual++;
        int operacao = 0;
        // Past the end of the array, or on a 0 slot, the sequence is done and the item is saved.
        if (indiceLeituraAtual < leitura.length) {
            operacao = leitura[indiceLeituraAtual];
        }

        if (operacao == 0) {
            gravarDados();
            return;
        }
        
        switch (operacao) {
            case LEITURA_CONTA             : leConta(); break;
            case LEITURA_PESSOAS           : leNumeroPessoas(); break;
            case LEITURA_MESA              : leNumeroMesa(); break;
            case LEITURA_GARCOM            : leGarcom(); break;
            case LEITURA_CLIENTE           : leCliente(); break;
            case LEITURA_PRODUTO           : leProduto(); break;
            // Weighable products read their quantity from the scale.
            case LEITURA_QUANTIDADE        : leQuantidade(produto.isPesavel()); break;
            case LEITURA_MENU              : leMenu(); break;
            // A scroll step reached from here, such as by stepping back from the next prompt,
            // shows the previous page.
            case LEITURA_SCROLL_ITENS      : listagemItem.voltarPagina(); break;
            case LEITURA_MENU_OPCIONAIS    : leMenuOpcionais(); break;
            case LEITURA_SCROLL_OPCIONAIS  : listagemOpcional.voltarPagina(); break;
        }
    }
    
        
    /**
     * Failures go to the listener when one is set.
     */
    protected void erro(Throwable t) {
        if (listener != null) {
            listener.erro(this, t);
        }
    }
    
    protected void mensagem(String mensagem) {
        listener.mensagem(this, mensagem);
    }
    
    protected void log(String mensagem) {
        listener.log(this, mensagem);
    }
    
    /**
     * Null or empty input is logged as a fixed text, so the log line is never blank.
     */
    protected void logValorRecebido(String ibuffer) {
        if (Util.stringNullOrEmpty(ibuffer)) {
            ibuffer = iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("");
        }
        
        listener.log(this, iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + ibuffer);    
    }
    
    /**
     * Device primitives that a subclass implements. trataBuffer is called under this object's
     * monitor after each read, and solicitaPeso is used by loop when there is no serial scale.
     */
    protected abstract void le(String mensagem, boolean mascara);
    protected abstract void escreve(String mensagem);
    protected abstract void limpaTela();
    protected abstract void crlf();
    protected abstract void alive();
    protected void limparBufferEdicao() {}
    protected abstract void trataBuffer();
    protected abstract void solicitaPeso();
    public void setEncerrarConexao(boolean encerrarConexao) {
        this.encerrarConexao = encerrarConexao;
    }
    
    public boolean isEncerrarConexao() {
        return encerrarConexao;
    }
    
    public void setBalanca(UnicoBalanca balanca) {
        this.balanca = balanca;
    }

    public UnicoBalanca getBalanca() {
        return balanca;
    }

    public Log getLog() {
        return log;
    }

    /**
     * Stores a scale reply received over the terminal connection. loop parses it while enviaPeso
     * is set.
     */
    public void setProtocoloBalanca(String protocoloBalanca) {
        this.protocoloBalanca = protocoloBalanca;
    }

    public boolean isEnviaPeso() {
        return enviaPeso;
    }
    /**
     * Backspace on an empty field. In a scroll step it pages back, or steps back a prompt from the
     * first page; anywhere else it steps back one prompt.
     */
    protected void backspaceVazio() {
        switch(leitura[indiceLeituraAtual]) {
            case LEITURA_SCROLL_ITENS : {
                if (listagemItem.isPrimeiraPagina()) { 
                    executaLeituraAnterior(); 
                } else { 
                    listagemItem.voltarPagina(); 
                }
                break;
            }
            
            case LEITURA_SCROLL_OPCIONAIS : {
                if (listagemOpcional.isPrimeiraPagina()) { 
                    executaLeituraAnterior(); 
                } else { 
                    listagemOpcional.voltarPagina(); 
                }
                break;
            }
            
            default: { 
                executaLeituraAnterior(); 
            }
        }
    }   
    public void setPontoImpressao(PontoImpressao pontoImpressao) {
        this.pontoImpressao = pontoImpressao;
    }
    
    /**
     * Products without optionals skip both the menu and its scroll. That reaches the end of the
     * sequence and saves the item.
     */
    private void leMenuOpcionais() {
        if (!Util.listNullOrEmpty(EvlarixHelper.getOpcionaisDoProduto(produto))) {
            log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            limpaTela();
            escreve(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            crlf();
            le(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
        } else {
            indiceLeituraAtual++;
            executaProximaLeitura();
        }
    }
    
    /**
     * An empty answer saves the item without further optionals. The two other options list the
     * product's optionals as with (COM) or without (SEM), and anything else warns and asks again.
     */
    private void trataLeituraMenuOpcionais(String ibuffer) {
        if (Util.stringNullOrEmpty(ibuffer) || ibuffer.equals("")) {
            indiceLeituraAtual++;
            executaProximaLeitura();
        } else if (ibuffer.equals("")) {
            listarOpcionais(EnumComSem.COM);
        } else if (ibuffer.equals("")) {
            listarOpcionais(EnumComSem.SEM);
        } else {
            escreveAdvertencia(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            leMenuOpcionais();
        }
    }

    /**
     * Moves the index onto the optionals scroll step before showing the first page.
     */
    private void listarOpcionais(EnumComSem enumComSem) {
        indiceLeituraAtual++;
        listagemOpcional.carregar(produto, enumComSem);
        listagemOpcional.avancarPagina();        
    }

    /**
     * An empty answer pages forward. A number picks the entry at that 1-based position, so "3"
     * asks for index 2. After a pick the index drops by 2, so the next step is the optionals menu
     * again and more can be added. An unknown position returns silently and non-numeric text is
     * only logged; both wait for another answer.
     */
    private void trataLeituraScrollOpcionais(String ibuffer) {
        if (Util.stringNullOrEmpty(ibuffer)) {
            listagemOpcional.avancarPagina();
        } else {
            try {
                final int opcao = Integer.parseInt(ibuffer) - 1;
                final OpcionalEntry oe = listagemOpcional.getOpcionalPorIndice(opcao); 
                if (oe == null) {
                    return;
                }

                opcionais.add(oe);
                indiceLeituraAtual -= 2;
                executaProximaLeitura();
            } catch (NumberFormatException e) {
                log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("") + ibuffer + iIIiiiiiiIIiiI.IiiIiiiiiIiIIi(""));
            }
        }
    }
}
