// Host example: plays the host platform's part, and no more. It loads the settings, creates the
// bank version, finds its services and handlers through the registration and prints what they
// give back. Payment files are written to and bank files read from local folders: the host's PGP
// and SFTP transfer are not stood in for.
package host;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.hsbcmys.dc.HSBCMYSMetaDataImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPayCheck;
import kd.ebg.aqap.business.payment.atomic.IPretreatment;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.proxy.oversea.AbstractACKHandler;
import kd.ebg.aqap.proxy.oversea.utils.OverseaDBHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class HostExample {
    public static void main(String[] args) throws Exception {
        try (Reader reader = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            RequestContextUtils.SETTINGS.load(reader);
        }
        HSBCMYSMetaDataImpl meta = start();
        String command = args.length > 1 ? args[1] : "";
        if ("meta".equals(command)) {
            printMeta(meta);
        } else if ("pay".equals(command) && args.length > 3) {
            List<PaymentInfo> payments = read(args[2]);
            for (File file : pay(meta, payments, new File(args[3]))) {
                System.out.println("file written: " + file);
            }
            payments.forEach(p -> System.out.println(describe(p)));
        } else if ("query".equals(command) && args.length > 2) {
            BankPayRequest request = new BankPayRequest(read(args[2]));
            services(meta, IQueryPay.class).get(0).queryPay(request).getPaymentInfos()
                    .forEach(p -> System.out.println(describe(p)));
        } else if ("file".equals(command) && args.length > 2) {
            OverseaDBHelper.savePaymentInfos(args.length > 3 ? read(args[3]) : new ArrayList<>());
            File file = new File(args[2]);
            AbstractBizHandler handler = handler(meta, file);
            if (handler == null) {
                System.out.println("no handler takes " + file.getName());
                return;
            }
            System.out.println("handler: " + handler.getClass().getName());
            for (Object line : handler.processFile(file)) {
                System.out.println(line instanceof PaymentInfo ? describe((PaymentInfo) line) : line);
            }
        } else {
            System.out.println("usage: <settings.properties> meta | pay <payments.json> <outDir> | "
                    + "query <payments.json> | file <bankFile> [payments.json]");
        }
    }

    /** Creates the bank version and runs its init methods; the request charset is the version's. */
    public static HSBCMYSMetaDataImpl start() {
        HSBCMYSMetaDataImpl meta = new HSBCMYSMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        RequestContextUtils.setCharset(meta.getCharSet());
        return meta;
    }

    /** Every registered service of the type, created. */
    public static <T> List<T> services(HSBCMYSMetaDataImpl meta, Class<T> type) throws ReflectiveOperationException {
        List<T> found = new ArrayList<>();
        for (Class<? extends IBankService> service : meta.getBizImplClasses()) {
            if (type.isAssignableFrom(service)) {
                found.add(type.cast(service.getDeclaredConstructor().newInstance()));
            }
        }
        return found;
    }

    /**
     * Checks each payment (a refused one is FAIL), lets the pretreatment choose its payment service,
     * packs each batch into the out folder and sets its payments SUBMITED; a batch whose packing
     * fails is FAIL. Returns the files written.
     */
    public static List<File> pay(HSBCMYSMetaDataImpl meta, List<PaymentInfo> payments, File outDir) throws Exception {
        IPretreatment pretreatment = services(meta, IPretreatment.class).get(0);
        List<IPayCheck> checks = services(meta, IPayCheck.class);
        Map<List<Object>, List<PaymentInfo>> batches = new LinkedHashMap<>();
        for (PaymentInfo payment : payments) {
            try {
                for (IPayCheck check : checks) {
                    check.check(payment);
                }
                batches.computeIfAbsent(Arrays.asList(pretreatment.getPayImplClass(payment),
                        payment.getBankBatchSeqID()), k -> new ArrayList<>()).add(payment);
            } catch (RuntimeException e) {
                EBGBusinessUtils.setPaymentState(payment, PaymentState.FAIL, e.getMessage(), "", "");
            }
        }
        Files.createDirectories(outDir.toPath());
        List<File> files = new ArrayList<>();
        for (Map.Entry<List<Object>, List<PaymentInfo>> batch : batches.entrySet()) {
            IPay pay = (IPay) ((Class<?>) batch.getKey().get(0)).getDeclaredConstructor().newInstance();
            BankPayRequest request = new BankPayRequest(batch.getValue());
            try {
                String content = pay.pack(request);
                File file = new File(outDir, pay.getPayFileName(request));
                Files.write(file.toPath(), content.getBytes(RequestContextUtils.getCharset()));
                files.add(file);
                EBGBusinessUtils.setPaymentState(batch.getValue(), PaymentState.SUBMITED, "submitted", "", "");
                batch.getValue().forEach(p -> p.setSubmitSuccessTime(LocalDateTime.now()));
            } catch (RuntimeException e) {
                EBGBusinessUtils.setPaymentState(batch.getValue(), PaymentState.FAIL, e.getMessage(), "", "");
            }
        }
        return files;
    }

    /** The first registered handler that takes the file, ready to process it; null when none does. */
    public static AbstractBizHandler handler(HSBCMYSMetaDataImpl meta, File file) throws ReflectiveOperationException {
        for (Class<? extends AbstractBizHandler> type : meta.getOverseaHandlerClasses()) {
            AbstractBizHandler handler = type.getDeclaredConstructor().newInstance();
            if (handler.isNeedToProcessFile(file.getName())) {
                if (handler instanceof AbstractACKHandler) {
                    ((AbstractACKHandler) handler).initContext(new EBContext());
                }
                return handler;
            }
        }
        return null;
    }

    static void printMeta(HSBCMYSMetaDataImpl meta) throws ReflectiveOperationException {
        System.out.println("bank name: " + meta.getBankName());
        System.out.println("version id: " + meta.getBankVersionID());
        System.out.println("short name: " + meta.getBankShortName());
        System.out.println("version name: " + meta.getBankVersionName());
        System.out.println("charset: " + meta.getCharSet());
        List<BankLoginConfig> logins = new ArrayList<>(meta.getPgpConfigSupplement());
        logins.addAll(meta.getBankLoginExtraConfig());
        for (BankLoginConfig login : logins) {
            System.out.println("login setting: " + login.getKey() + " | " + login.getName().getDescription()
                    + " | default: " + login.getDefaultValue());
        }
        for (IBankService service : services(meta, IBankService.class)) {
            System.out.println("service: " + service.getClass().getName());
        }
        for (Class<? extends AbstractBizHandler> handler : meta.getOverseaHandlerClasses()) {
            System.out.println("handler: " + handler.getName());
        }
        for (PropertyConfigItem item : meta.getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.println("property item: " + item.getKey());
        }
        System.out.println("foreign bank: " + meta.getPropertyConfig().isForeignBank());
        System.out.println("detail multi-currency: " + meta.isDetailSupportMultiCurrency());
        System.out.println("delete SFTP file: " + meta.isNeedDeleteSftpFile());
    }

    /** Payments from a JSON array of PaymentInfo fields. */
    public static List<PaymentInfo> payments(String json) throws java.io.IOException {
        return new ObjectMapper().registerModule(new JavaTimeModule())
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .readValue(json, new TypeReference<List<PaymentInfo>>() { });
    }

    private static List<PaymentInfo> read(String path) throws java.io.IOException {
        return payments(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static String describe(PaymentInfo p) {
        String state = p.getStatus() == null ? "none" : Arrays.stream(PaymentState.values())
                .filter(s -> s.getId() == p.getStatus()).findFirst().map(Enum::name).orElse("" + p.getStatus());
        return String.join(" | ", p.getBankDetailSeqID(), state, String.valueOf(p.getStatusMsg()),
                String.valueOf(p.getBankStatus()), String.valueOf(p.getBankMsg()));
    }
}
