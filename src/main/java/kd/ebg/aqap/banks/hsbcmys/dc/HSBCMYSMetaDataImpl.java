/*
 * Registers this bank version with the SFTP-based metadata framework. It sets the bank name,
 * version ID and descriptions, adds login fields for optional PGP file encryption and a customer
 * ID, and lists the service classes for balance, details, three payment routes, payment query,
 * pretreatment and checking. It also hands out the BankBusinessConfig settings, the handlers for
 * CAMT053, CAMT052 and payment acknowledgement XML files, and flags for multi-currency details and
 * deleting SFTP files after download.
 */
package kd.ebg.aqap.banks.hsbcmys.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.hsbcmys.dc.service.balance.BalanceImpl;
import kd.ebg.aqap.banks.hsbcmys.dc.service.detail.DetailImpl;
import kd.ebg.aqap.banks.hsbcmys.dc.service.handle.HSBCMYS_DC_CAMT052_Handler;
import kd.ebg.aqap.banks.hsbcmys.dc.service.handle.HSBCMYS_DC_CAMT053_Handler;
import kd.ebg.aqap.banks.hsbcmys.dc.service.handle.HSBCMYS_DC_PAY_ACK_XML_Handler;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.HsbcMysCheck;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.ach.PaymentImpl;
import kd.ebg.aqap.banks.hsbcmys.dc.service.payment.querypay.QueryPaymentImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class HSBCMYSMetaDataImpl extends SFTPMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Key under which getBankLoginExtraConfig registers the customer ID login field.
     */
    public static final String CONNECT_CUSTOMER_ID = "CONNECT_CUSTOMER_ID";

    @Override
    public void baseConfigInit() {
        // The charset is set in baseConfigInit, apart from the names and IDs set in metaDataInit.
        setCharSet("UTF-8");
    }

    public void metaDataInit() {
        // Display texts come from resource keys; the version name and the description use the same
        // key, so they show the same text.
        setBankName(ResManager.loadKDString("汇丰银行", "HSBCMYSMetaDataImpl_0", "ebg-aqap-banks-hsbcmys-dc",
                new Object[0]));
        setBankVersionID(Constants.BANK_VERSION_ID);
        setBankShortName(Constants.BANK_SHORT_NAME);
        setBankVersionName(ResManager.loadKDString("汇丰银行（马来西亚）直联版", "HSBCMYSMetaDataImpl_1",
                "ebg-aqap-banks-hsbcmys-dc", new Object[0]));
        setDescription(ResManager.loadKDString("汇丰银行（马来西亚）直联版", "HSBCMYSMetaDataImpl_1",
                "ebg-aqap-banks-hsbcmys-dc", new Object[0]));
        // No key names are registered for this bank version.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        // Select field whose two labels map to the values "false" and "true", with "true" as the
        // default, so PGP is on unless the user changes it; name and description use the same
        // resource text.
        BankLoginConfig needPgp = BankLoginConfigUtil.getMlBankLoginConfig("is_need_pgp",
                new MultiLangEnumBridge(ResManager.loadKDString("文件是否需要进行PGP加解密", "HSBCMYSMetaDataImpl_2",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_2",
                        "ebg-aqap-banks-hsbcmys-dc"),
                new MultiLangEnumBridge(ResManager.loadKDString("文件是否需要进行PGP加解密", "HSBCMYSMetaDataImpl_2",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_2",
                        "ebg-aqap-banks-hsbcmys-dc"),
                Lists.newArrayList(
                        new MultiLangEnumBridge(ResManager.loadKDString("否", "HSBCMYSMetaDataImpl_3",
                                "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_3",
                                "ebg-aqap-banks-hsbcmys-dc"),
                        new MultiLangEnumBridge(ResManager.loadKDString("是", "HSBCMYSMetaDataImpl_4",
                                "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_4",
                                "ebg-aqap-banks-hsbcmys-dc")),
                Lists.newArrayList("false", "true"), "true",
                false, false, false
        );
        // The bank's public key is an upload field with an empty default.
        BankLoginConfig pgpPubKey = BankLoginConfigUtil.getMlBankLoginConfig("bank_pgp_public_key",
                new MultiLangEnumBridge(ResManager.loadKDString("银行PGP公钥", "HSBCMYSMetaDataImpl_5",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_5",
                        "ebg-aqap-banks-hsbcmys-dc"), "",
                false, true, "upload"
        );
        pgpPubKey.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("银行PGP公钥，需要使用pgp时上传，由银行提供。",
                "HSBCMYSMetaDataImpl_6", "ebg-aqap-banks-hsbcmys-dc", new Object[0]),
                "HSBCMYSMetaDataImpl_6", "ebg-aqap-banks-hsbcmys-dc"));

        // The customer's private key is also an upload field, configured alongside the password
        // below.
        BankLoginConfig pgpPriKey = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key",
                new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥", "HSBCMYSMetaDataImpl_7",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_7",
                        "ebg-aqap-banks-hsbcmys-dc"), "",
                false, true, "upload"
        );
        pgpPriKey.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥，需要使用PGP时上传",
                "HSBCMYSMetaDataImpl_8", "ebg-aqap-banks-hsbcmys-dc", new Object[0]),
                "HSBCMYSMetaDataImpl_8", "ebg-aqap-banks-hsbcmys-dc"));

        // The "password" type marks the private key passphrase as a password field, unlike the two
        // upload fields.
        BankLoginConfig pgpPriKeyPd = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key_ciper",
                new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥密码", "HSBCMYSMetaDataImpl_9",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_9",
                        "ebg-aqap-banks-hsbcmys-dc"), "",
                false, true, "password"
        );
        pgpPriKeyPd.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥密码，需要使用PGP时配置。",
                "HSBCMYSMetaDataImpl_10", "ebg-aqap-banks-hsbcmys-dc", new Object[0]),
                "HSBCMYSMetaDataImpl_10", "ebg-aqap-banks-hsbcmys-dc"));
        // Fields are returned in the order switch, bank public key, customer private key, private
        // key password.
        return Lists.newArrayList(needPgp, pgpPubKey, pgpPriKey, pgpPriKeyPd);
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // One extra login field for the customer ID, with an empty default value.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(CONNECT_CUSTOMER_ID,
                new MultiLangEnumBridge(ResManager.loadKDString("客户ID", "HSBCMYSMetaDataImpl_11",
                        "ebg-aqap-banks-hsbcmys-dc", new Object[0]), "HSBCMYSMetaDataImpl_11",
                        "ebg-aqap-banks-hsbcmys-dc"),
                new MultiLangEnumBridge(ResManager.loadKDString("CONNECT CUSTOMER ID，由银行提供。",
                        "HSBCMYSMetaDataImpl_12", "ebg-aqap-banks-hsbcmys-dc", new Object[0]),
                        "HSBCMYSMetaDataImpl_12", "ebg-aqap-banks-hsbcmys-dc"),
                ""
                , false, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Three classes are named PaymentImpl (ach, check and pp packages); only the ach one is
        // imported, so the other two are written with their full package names to keep all three
        // in the list.
        return Lists.newArrayList(BalanceImpl.class,
                DetailImpl.class,
                PaymentImpl.class,
                kd.ebg.aqap.banks.hsbcmys.dc.service.payment.check.PaymentImpl.class,
                kd.ebg.aqap.banks.hsbcmys.dc.service.payment.pp.PaymentImpl.class,
                QueryPaymentImpl.class,
                PretreatmentImpl.class,
                HsbcMysCheck.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new instance is returned on each call; the static getters above read the same static
        // items whatever instance is used.
        return new BankBusinessConfig();
    }

    /**
     * 银行明细是否支持多币种
     *
     * @return true 支持，false 不支持
     */
    @Override
    public boolean isDetailSupportMultiCurrency() {
        // Details for one account may come in more than one currency.
        return true;
    }

    @Override
    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        // Handlers for CAMT053 statement files, CAMT052 report files (taken only in mode
        // CAMT53&CAMT52) and payment acknowledgement XML files.
        return Lists.newArrayList(HSBCMYS_DC_CAMT053_Handler.class, HSBCMYS_DC_CAMT052_Handler.class,
                HSBCMYS_DC_PAY_ACK_XML_Handler.class);
    }

    @Override
    public boolean isNeedDeleteSftpFile() {
        //下载后要删除文件
        return true;
    }
}
