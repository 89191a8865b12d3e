// Stand-in for the host platform's payment database: the payments that the host has saved.
package kd.ebg.aqap.proxy.oversea.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.model.PaymentInfo;

public class OverseaDBHelper {
    private static final List<PaymentInfo> PAYMENTS = new CopyOnWriteArrayList<>();

    public static void savePaymentInfos(List<PaymentInfo> paymentInfos) {
        PAYMENTS.addAll(paymentInfos);
    }

    public static List<PaymentInfo> getPaymentInfoByBatchId(String batchId) {
        return PAYMENTS.stream().filter(p -> batchId.equals(p.getBankBatchSeqID())).collect(Collectors.toList());
    }
}
