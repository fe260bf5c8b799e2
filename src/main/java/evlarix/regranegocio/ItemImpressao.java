/*
 * Holds one item's data as text for printing, together with fixed label strings. Every value,
 * including quantity, unit price, discount and totals, is a String, so the class does no parsing,
 * rounding or arithmetic. Callers must format numbers before setting them and parse them again if
 * they need to compute. Two boolean flags mark an item as cancelled or transferred, and each has a
 * String for the related amount or account number. Accessors only read or replace a field, with no
 * checks, so any String field is null until it is set.
 */
package evlarix.regranegocio;

public class ItemImpressao {
   
    /**
     * These labels are public constants, and the class never joins them to the field values, so
     * building the printed text is left to callers.
     */
    public static final String DESCONTO_ITEM = "DESCONTO no item ";
    public static final String VALOR_TOTAL_ITEM = "VL.TOTAL";
    public static final String VALOR_UNITARIO = "VL.UNIT ";
    public static final String UNIDADE_MEDIDA = "";
    public static final String QUANTIDADE = "";
    public static final String DESCRICAO = "";
    public static final String CODIGO = "";
    public static final String CONTADOR = "ITEM ";
    /**
     * The item counter is stored as text, so if callers sort these values as strings, "10" comes
     * before "9".
     */
    private String contador;
    private String codigo;
    private String descricao;
    private String unidadeMedida;
    private String quantidade;
    /**
     * Amounts are kept exactly as given. Nothing ties precoUnitario, quantidade, desconto and
     * valorTotal together, so a total that disagrees with unit price times quantity is stored
     * unchanged.
     */
    private String precoUnitario;
    private String desconto;
    private String valorTotal;
    private String opcional;
    private String combinado;
    private String valorOpcionais;
    /**
     * The cancelled flag and valorTotalCancelado are set on their own: setting cancelado to true
     * does not fill the amount, and setting the amount does not set the flag.
     */
    private boolean cancelado;
    private String valorTotalCancelado;
    /**
     * The transfer pair works the same way: itemTransferido and numeroContaTransferida can be set
     * in either order and may disagree.
     */
    private boolean itemTransferido;
    private String numeroContaTransferida;
        
    /**@return the descricao
     */
    public String getDescricao() {
        return descricao;
    }
    
    /**@param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    /**@return the desconto
     */
    public String getDesconto() {
        return desconto;
    }
    
    /**@param desconto the desconto to set
     */
    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }
    
    /**@return the unidadeMedida
     */
    public String getUnidadeMedida() {
        return unidadeMedida;
    }
    
    /**@param unidadeMedida the unidadeMedida to set
     */
    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }
    
    /**@return the quantidade
     */
    public String getQuantidade() {
        return quantidade;
    }
    
    /**@param quantidade the quantidade to set
     */
    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }
    
    /**@return the codigo
     */
    public String getCodigo() {
        return codigo;
    }
    
    /**@param codigo the codigo to set
     */
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
    
    /**@return the contador
     */
    public String getContador() {
        return contador;
    }
    
    /**@param contador the contador to set
     */
    public void setContador(String contador) {
        this.contador = contador;
    }

    public String getPrecoUnitario() {
        return precoUnitario;
    }

    public void setPrecoUnitario(String precoUnitario) {
        this.precoUnitario = precoUnitario;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

   
    public String getOpcional() {
        return opcional;
    }

    
    public void setOpcional(String opcional) {
        this.opcional = opcional;
    }

    public String getCombinado() {
        return combinado;
    }

   
    public void setCombinado(String combinado) {
        this.combinado = combinado;
    }

    public String getValorOpcionais() {
        return valorOpcionais;
    }

   
    public void setValorOpcionais(String valorOpcionais) {
        this.valorOpcionais = valorOpcionais;
    }

    /**
     * This is false for a new object until setCancelado(true) is called, and isItemTransferido
     * starts false in the same way.
     */
    public boolean isCancelado() {
        return cancelado;
    }

    public void setCancelado(boolean cancelado) {
        this.cancelado = cancelado;
    }

    public String getValorTotalCancelado() {
        return valorTotalCancelado;
    }

    public void setValorTotalCancelado(String valorTotalCancelado) {
        this.valorTotalCancelado = valorTotalCancelado;
    }

    public boolean isItemTransferido() {
        return itemTransferido;
    }

    public void setItemTransferido(boolean itemTransferido) {
        this.itemTransferido = itemTransferido;
    }

    public String getNumeroContaTransferida() {
        return numeroContaTransferida;
    }

    public void setNumeroContaTransferida(String numeroContaTransferida) {
        this.numeroContaTransferida = numeroContaTransferida;
    }
    
}
