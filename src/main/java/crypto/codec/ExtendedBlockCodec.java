package crypto.codec;

/**
 * Расширение {@link BlockCodec} без дополнительных методов.
 */
public interface ExtendedBlockCodec extends BlockCodec
{
}
