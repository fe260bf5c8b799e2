/*
 * Turns raw keystrokes from the terminal socket into edited lines and screen echoes, and leaves
 * the concrete byte sequences to subclasses. trataBuffer walks the received buffer. While a weight
 * is expected, the socket string goes to setProtocoloBalanca. Otherwise printable runs pass
 * through escreveTela into bufferEdicao, Backspace trims one character, Esc or Del discards the
 * line, and Enter hands the line to trataLeitura. inicializa must create bufferEdicao before
 * executaProximaLeitura.
 */
package evlarix.microterminal;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import unnamed.iIIiiiiiiIIiiI;

public abstract class ProtocoloVT100 extends MicroTerminal {

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, compared against getPeriodo().
     */
    private final long TRINTA_MINUTOS = 1000 * 60 * 30;

    private StringBuilder bufferEdicao;
    private long tempoUltimoPing  = 0;

    public ProtocoloVT100(TerminalListener terminalListener) {
        super(terminalListener);
    }

    @Override
    protected void inicializa(){
        super.inicializa();
        bufferEdicao = new StringBuilder(16);
        executaProximaLeitura();
    }

    protected abstract byte[] getLimpaTela();
    protected abstract byte[] getBackSpace();
    protected abstract byte[] getCrLf();
    protected abstract byte[] getSolicitaPeso();

    protected int getTeclaEsc(){
        return 27;
    }

    protected int getTeclaDel(){
        return 127;
    }

    protected int getTeclaBackSpace(){
        return 8;
    }

    protected int getTeclaEnter(){
        return 13;
    }

    @Override
    protected void trataBuffer(){
        char c;
        for (int i = 0; i < getSocketTerminal().getLenBuffer(); i++) {
            c = getSocketTerminal().getCharBuffer(i);
            if (isEnviaPeso()) {
                setProtocoloBalanca(getSocketTerminal().getString());
            } else{
                if(c == getTeclaEnter()){
                    // Any characters after Enter in the same buffer are dropped by the return
                    // below.
                    trataLeitura(bufferEdicao.toString());
                    limparBufferEdicao();
                    return;
                } else if(c == getTeclaBackSpace()){
                    if(bufferEdicao.length() > 0){
                        backSpace();
                    } else{
                        backspaceVazio();
                    }
                } else if(c == getTeclaEsc() || c == getTeclaDel()){
                    limparBufferEdicao();
                    reinicializaLeitura();
                }
                else{
                    i = escreveTela(i, getSocketTerminal().getLenBuffer());
                }
            }
        }
    }

    /**
     * Considera o terminal inativo apos trinta minutos ou quando ele nao responde ao ping,
     * verificado no maximo a cada trinta segundos.
     */
    @Override
    protected boolean isTimeOut(){
        if(getPeriodo() > TRINTA_MINUTOS){
            return true;
        } else{
            long agora = System.currentTimeMillis();
            // tempoUltimoPing starts at 0, so the first check always pings. The time is stored
            // before pinging, so a failed ping is not retried for 30 s, and calls in between
            // return false.
            if((agora - tempoUltimoPing) > 30000L){
                tempoUltimoPing = agora;
                boolean acessivel = false;
                try {
                    // pingando o IP do socket
                    acessivel = InetAddress.getByName(getSocketTerminal().getIp()).isReachable(5000);
                } catch(IOException ignore) {}
                // An IOException leaves acessivel false, so a lookup failure also counts as a
                // timeout.
                if(!acessivel){
                    log(iIIiiiiiiIIiiI.IiiIiiiiiIiIIi("K%wmnb#bmigk}++B{w\u00f0e~a|$hlra8jnpJ"));
                }
                return !acessivel;
            }
        }
        return false;
    }

    /**
     * Consumes characters from i until Backspace, Enter, Esc or Del, then steps i back so the caller's
     * i++ lands on that key. For a, b, Enter from 0 it echoes ab and returns 1. At the buffer end
     * it returns size.
     */
    private int escreveTela(int i, int size){
        StringBuilder sb = new StringBuilder(16);
        char c;
        for (; i < size; i++) {
            c = getSocketTerminal().getCharBuffer(i);
            if(c != getTeclaBackSpace() && c != getTeclaEnter() && c != getTeclaEsc() && c != getTeclaDel()){
                sb.append(c);
            } else{
                i--;
                break;
            }
        }
        String s = sb.toString();
        bufferEdicao.append(s);
        escreve(s);
        return i;
    }

    @Override
    protected void limparBufferEdicao(){
        if(bufferEdicao.length() > 0){
            bufferEdicao.delete(0, bufferEdicao.length());
        }
    }

    @Override
    protected void alive(){ }

    @Override
    protected void le(String mensagem, boolean alerta){
        escreve(mensagem);
    }

    @Override
    protected void limpaTela(){
        getSocketTerminal().grava(getLimpaTela());
    }

    @Override
    protected void crlf(){
        getSocketTerminal().grava(getCrLf());
    }

    @Override
    protected void solicitaPeso(){
        getSocketTerminal().grava(getSolicitaPeso());
    }

    @Override
    protected void escreve(String texto){
        // One byte per char, as ConexaoTerminal reads them, so typed characters echo unchanged.
        getSocketTerminal().grava(texto.getBytes(StandardCharsets.ISO_8859_1));
    }

    private void backSpace(){
        // trataBuffer calls this only when bufferEdicao is non-empty; on an empty buffer this
        // delete would throw.
        bufferEdicao.delete(bufferEdicao.length()-1, bufferEdicao.length());
        getSocketTerminal().grava(getBackSpace());
    }

}
