/*
 * Contract for objects that keep optional items grouped by an EnumComSem key, read or replaced per
 * key or appended singly.
 */
package evlarix.pojo;

import br.intelidata.commons.domain.pojo.IOpcional;
import br.intelidata.commons.domain.pojo.enuns.EnumComSem;

import java.util.List;

public interface ArmazenadorDeOpcionais {
    List<IOpcional> getOpcionais(EnumComSem comOuSem);
    void setOpcionais(EnumComSem comSem, List<IOpcional> opcionais);
    void addOpcional(EnumComSem comOuSem, IOpcional opcional);
}
