package com.galraria.fsf_library.Utils.Others;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks Brazilian CPF and CNPJ numbers given as bare digits; masked input fails on its length.
 */
public class DocumentValidator {
    public static boolean isValidDocument(String input) {

        // Length alone picks the check: 11 means CPF, 14 means CNPJ, anything else is false. A
        // null input throws here.
        if(input.length()  == 11){
             return isValidCpf(input);
        } else if(input.length()  == 14) {
            return isValidCnpj(input);
        }

        return  false;
    }

    public static boolean isValidEmail(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Repeated-digit strings pass the checksum arithmetic, so they are rejected first.
     */
    private static boolean isValidCnpj(String CNPJ) {

        //Se são todos os números iguais
        if(CNPJ.equals("00000000000000") || CNPJ.equals("11111111111111") ||
                CNPJ.equals("22222222222222") || CNPJ.equals("33333333333333") ||
                CNPJ.equals("44444444444444") || CNPJ.equals("55555555555555") ||
                CNPJ.equals("66666666666666") || CNPJ.equals("77777777777777") ||
                CNPJ.equals("88888888888888") || CNPJ.equals("99999999999999"))
            return(false);

        try {
            //Calcular primeiro dígito verificador
            int soma = 0 , peso = 2;
            char dig13;
            int i = 11 ;
            // Weights run 2..9 from the rightmost of the first 12 digits leftward, then wrap back
            // to 2.
            do {
                soma +=     (CNPJ.charAt(i) -48)*peso;
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            } while (--i >= 0);

            // A remainder of 0 or 1 gives check digit 0; otherwise the digit is 11 minus the
            // remainder, e.g. remainder 3 gives '8'.
            int digito = soma % 11;
            if (digito == 0 || digito == 1)
                dig13 = '0';
            else dig13 = (char)((11-digito) + 48);

            //Calcular segundo dígito verificador
            int i1 = 12 ;
            soma = 0; peso = 2;
            // The second digit repeats the sum over 13 digits, so the given 13th digit is
            // included.
            do {
                soma +=     (CNPJ.charAt(i1) -48)*peso;
                peso = peso + 1;
                if (peso == 10)
                    peso = 2;
            } while (--i1 >= 0);

            digito = soma % 11;
            char dig14;
            if (digito == 0 || digito == 1)
                dig14 = '0';
            else dig14 = (char)((11-digito) + 48);

            // Valida os dígitos
            CharSequence sbCNPJ;
            sbCNPJ = CNPJ;
            return (dig13 == sbCNPJ.charAt(12) && (dig14 == sbCNPJ.charAt(13)) ? true : false);
        } catch (Exception erro) {
            return(false);
        }
    }

    /**
     * All-equal digit strings satisfy both check digits and are turned away here.
     */
    private static boolean isValidCpf(String CPF) {

        //Se são todos os números iguais
        if(CPF.equals("00000000000") || CPF.equals("11111111111") ||
                CPF.equals("22222222222") || CPF.equals("33333333333") ||
                CPF.equals("44444444444") || CPF.equals("55555555555") ||
                CPF.equals("66666666666") || CPF.equals("77777777777") ||
                CPF.equals("88888888888") || CPF.equals("99999999999"))
            return(false);

        try {
            //Calcular primeiro dígito verificador
            int soma = 0, peso = 10;
            char dig10;

            // Weights 10 down to 2 over the first nine digits.
            for (int i=0; i<9; i++) {
                soma += (CPF.charAt(i)-48)*peso;
                peso = peso - 1;
            }

            // Results of 10 or 11 mean a remainder of 0 or 1 and map to check digit 0.
            int digito = (11 - (soma % 11));
            if ((digito == 10) || (digito == 11))
                dig10 = '0';
            else dig10 = (char)(digito + 48);

            //Calcular segundo dígito verificador
            int i1 = 0;
            soma = 0; peso = 11;
            // The second digit uses weights 11 down to 2 over ten digits, the given first check
            // digit included.
            do {
                soma +=     (CPF.charAt(i1) -48)*peso;
                peso = peso - 1;
                i1 = i1 + 1;
            } while (i1 < 10);

            digito = (11 - (soma % 11));
            char dig11;
            if ((digito == 10) || (digito == 11))
                dig11 = '0';
            else dig11 = (char)(digito + 48);

            // Valida os dígitos
            CharSequence sbCPF;
            sbCPF = CPF;
            return (dig10 == sbCPF.charAt(9) && (dig11 == sbCPF.charAt(10)) ? true : false);
        } catch (Exception erro) {
            return(false);
        }
    }
}
